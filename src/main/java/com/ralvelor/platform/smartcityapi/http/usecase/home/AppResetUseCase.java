/*
 * Sends the reset-default-app request through the repository and returns an Observable of the bare
 * BaseResponseEntity result. Each attempt is limited to 15 seconds, a timeout earns one extra
 * attempt, the response is run through filterWebService, and the SchedulersCompat executor
 * schedulers are composed in last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppResetUseCase extends UseCase<BaseResponse<BaseResponseEntity>,BaseRequestEntity> {

    /**
     * Set by the constructor only. A null value surfaces as a failure when interactor runs.
     */
    private HomeRepository repository;

    public AppResetUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(BaseRequestEntity baseRequestEntity) {
        // A retry resubscribes to resetDefaultApp, so after a timeout the reset request is sent
        // again. Each attempt has a fresh 15 seconds because timeout sits before retry.
        return repository.resetDefaultApp(baseRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The count is 1 on the first failure. Example: first attempt times out,
                        // count 1, retried. Second times out, count 2, and the TimeoutException is
                        // delivered.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
                        // Placed after retry, so a failure from filterWebService is passed on at
                        // once. Output order is preserved by concatMap.
                        return baseResponseBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
