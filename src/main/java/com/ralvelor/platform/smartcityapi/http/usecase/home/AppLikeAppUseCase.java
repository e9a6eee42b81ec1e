/*
 * Requests the home "like app" list for the given request entity and returns it as an
 * AppMenuResponseEntity response. Each attempt times out after 15 seconds without an item, and one
 * extra attempt follows a timeout. The response passes through filterWebService, and
 * SchedulersCompat's executor schedulers are applied to the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppLikeAppUseCase extends UseCase<BaseResponse<AppMenuResponseEntity>, BaseRequestEntity> {

    /**
     * Set only by the constructor and not checked for null.
     */
    private HomeRepository repository;

    public AppLikeAppUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppMenuResponseEntity>> interactor(BaseRequestEntity baseRequestEntity) {
        // Timeout before retry means every resubscription gets its own 15 seconds. A first attempt
        // that times out at 15 s is retried, and if that attempt also times out, the error arrives
        // at about 30 s.
        return repository.getHomeLikeApp(baseRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The attempt number starts at 1, so count <= 1 allows exactly one retry.
                        // Any error that is not a TimeoutException ends the stream at once.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppMenuResponseEntity>, Observable<? extends BaseResponse<AppMenuResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppMenuResponseEntity>> call(BaseResponse<AppMenuResponseEntity> appMenuResponseEntityBaseResponse) {
                        // Placed after retry, so errors raised by filterWebService reach the
                        // subscriber without another attempt. concatMap keeps output order.
                        return appMenuResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppMenuResponseEntity>>applyExecutorSchedulers());
    }
}
