/*
 * Fetches init data through registerSocialInit and returns it as an Rx stream. The entity goes out
 * untouched, each attempt may take 15 seconds, and one timeout triggers a resubscription. Replies
 * are passed through filterWebService in arrival order, and SchedulersCompat picks the threads.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.register;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterSocialInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterSocialInitResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 请求社保验证的初始化信息
 */
public class RegisterSocialInitUseCase extends UseCase<BaseResponse<RegisterSocialInitResponseEntity>, RegisterSocialInitRequestEntity> {
    /**
     * Supplied by the constructor and read only inside interactor.
     */
    private RegisterRepository repository;

    public RegisterSocialInitUseCase(RegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<RegisterSocialInitResponseEntity>> interactor(RegisterSocialInitRequestEntity requestEntity) {
        // Because timeout is applied before retry, each resubscription starts a fresh 15 second
        // window.
        return repository.registerSocialInit(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Timeout retries are limited to one, so with no reply at all about 30
                        // seconds pass before the subscriber sees a TimeoutException.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<RegisterSocialInitResponseEntity>, Observable<? extends BaseResponse<RegisterSocialInitResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<RegisterSocialInitResponseEntity>> call(BaseResponse<RegisterSocialInitResponseEntity> response) {
                        // concatMap subscribes to each filtered stream only once the previous one
                        // ends.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<RegisterSocialInitResponseEntity>>applyExecutorSchedulers());
    }
}
