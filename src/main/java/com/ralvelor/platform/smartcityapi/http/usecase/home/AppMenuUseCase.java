/*
 * Fetches the home menu for the given request entity as an AppMenuResponseEntity response. It
 * applies a per-attempt 15-second timeout and retries once only after a timeout. filterWebService
 * then processes each response, and SchedulersCompat's executor schedulers are composed onto the
 * result.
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

public class AppMenuUseCase extends UseCase<BaseResponse<AppMenuResponseEntity>, BaseRequestEntity> {

    /**
     * The only state this use case keeps, supplied once by the constructor.
     */
    private HomeRepository repository;

    public AppMenuUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppMenuResponseEntity>> interactor(BaseRequestEntity baseRequestEntity) {
        // The steps run in this order: call, timeout, retry, filterWebService, schedulers. Moving
        // retry above timeout would let the 15-second limit span all attempts instead of each one.
        return repository.getHomeMenu(baseRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // With count 1 on the first failure, a timeout gives one resubscription. A
                        // second timeout, or any non-timeout error, is passed downstream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppMenuResponseEntity>, Observable<? extends BaseResponse<AppMenuResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppMenuResponseEntity>> call(BaseResponse<AppMenuResponseEntity> appMenuResponseEntityBaseResponse) {
                        // Errors from filterWebService come after retry, so they are not retried.
                        // concatMap emits each resulting Observable's items in order.
                        return appMenuResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppMenuResponseEntity>>applyExecutorSchedulers());
    }
}
