/*
 * Calls registerAlipayResult with the caller's entity as given and returns the reply as an Rx
 * stream. A 15 second timeout bounds each attempt, and a TimeoutException is retried once. Each
 * reply is handed to filterWebService, and SchedulersCompat supplies the schedulers last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.register;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayResultResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 支付宝实名认证
 */
public class RegisterAlipayResultUseCase extends UseCase<BaseResponse<RegisterAlipayResultResponseEntity>, RegisterAlipayResultRequestEntity> {

    /**
     * Injected through the constructor, and nothing else replaces it.
     */
    private RegisterRepository repository;

    public RegisterAlipayResultUseCase(RegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<RegisterAlipayResultResponseEntity>> interactor(RegisterAlipayResultRequestEntity requestEntity) {
        // The timeout sits before retry so that retry sees the TimeoutException and can
        // resubscribe to the timed source.
        return repository.registerAlipayResult(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The predicate gets count 1 after the first failure and 2 after the
                        // second, so only the first timeout is retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<RegisterAlipayResultResponseEntity>, Observable<? extends BaseResponse<RegisterAlipayResultResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<RegisterAlipayResultResponseEntity>> call(BaseResponse<RegisterAlipayResultResponseEntity> response) {
                        // concatMap keeps replies in order, subscribing to each filtered stream
                        // only after the previous one completes.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<RegisterAlipayResultResponseEntity>>applyExecutorSchedulers());
    }
}
