/*
 * Sends the set-default-app request through the repository's setDefultApp call and returns an
 * Observable of the bare BaseResponseEntity result. Each attempt must produce an item within 15
 * seconds. A single timeout is retried once, the response is passed through filterWebService, and
 * SchedulersCompat's executor schedulers are composed in at the end.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppDefalutRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppDefaultUseCase extends UseCase<BaseResponse<BaseResponseEntity>,AppDefalutRequestEntity> {

    /**
     * Assigned only in the constructor. A null value shows up as a failure when interactor is
     * invoked, not here.
     */
    private HomeRepository repository;

    public AppDefaultUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(AppDefalutRequestEntity appDefalutRequestEntity) {
        // Retrying resubscribes to the repository Observable, so after a timeout the request is
        // issued a second time. Two timeouts in a row give an error after roughly 30 seconds.
        return repository.setDefultApp(appDefalutRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount is 1 on the first failure and 2 on the second. Only a
                        // TimeoutException with count 1 returns true, so at most two attempts are
                        // made.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                        // Whatever filterWebService emits or errors with becomes the output.
                        // Because it is placed after retry, its errors are not retried.
                        return baseResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
