/*
 * Fetches init data through registeCmccInit and exposes it as an Rx stream. The repository call
 * gets 15 seconds per attempt and one retry after a timeout. Each reply is mapped through
 * filterWebService, and SchedulersCompat applies the schedulers to the finished chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.register;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCmccInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterCmccInitResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 请求中国移动验证的初始化信息
 */
public class RegisterCmccInitUseCase extends UseCase<BaseResponse<RegisterCmccInitResponseEntity>, RegisterCmccInitRequestEntity> {
    /**
     * Held for the lifetime of the use case, and only interactor uses it.
     */
    private RegisterRepository repository;

    public RegisterCmccInitUseCase(RegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<RegisterCmccInitResponseEntity>> interactor(RegisterCmccInitRequestEntity requestEntity) {
        return repository.registeCmccInit(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount is 1 on the first error, so the expression is true at most
                        // once, for a timeout on the first attempt. Later timeouts and all other
                        // errors go to the subscriber.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<RegisterCmccInitResponseEntity>, Observable<? extends BaseResponse<RegisterCmccInitResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<RegisterCmccInitResponseEntity>> call(BaseResponse<RegisterCmccInitResponseEntity> response) {
                        // No success check is made here, and interpreting the reply is left to
                        // filterWebService.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<RegisterCmccInitResponseEntity>>applyExecutorSchedulers());
    }
}
