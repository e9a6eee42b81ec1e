/*
 * Fetches initial data for the Alipay check through registerAlipayInit and returns it as an Rx
 * stream. Each attempt is limited to 15 seconds, and a timeout triggers one resubscription.
 * Responses then pass through filterWebService in order, and SchedulersCompat assigns the
 * schedulers. The request entity is sent unchanged.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.register;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 请求支付宝验证的初始化信息
 */
public class RegisterAlipayInitUseCase extends UseCase<BaseResponse<RegisterAlipayInitResponseEntity>, RegisterAlipayInitRequestEntity> {
    /**
     * Only the constructor writes it and only interactor reads it.
     */
    private RegisterRepository repository;

    public RegisterAlipayInitUseCase(RegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<RegisterAlipayInitResponseEntity>> interactor(RegisterAlipayInitRequestEntity requestEntity) {
        return repository.registerAlipayInit(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Because retryCount starts at 1, this allows two attempts in all, around
                        // 30 seconds before a timeout error reaches the subscriber. Other errors
                        // are not retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<RegisterAlipayInitResponseEntity>, Observable<? extends BaseResponse<RegisterAlipayInitResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<RegisterAlipayInitResponseEntity>> call(BaseResponse<RegisterAlipayInitResponseEntity> response) {
                        // The response is not inspected here, and whatever filterWebService
                        // returns becomes the output.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<RegisterAlipayInitResponseEntity>>applyExecutorSchedulers());
    }
}
