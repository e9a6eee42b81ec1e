/*
 * Calls registerCertify with the caller's entity and returns the reply as an Rx stream. Each
 * subscription to the repository call has 15 seconds to emit, and a timeout is retried once.
 * Replies go through filterWebService one after another, and SchedulersCompat decides the threads.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.register;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCertifyRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 对接认证
 */
public class RegisterCertifyResultUseCase extends UseCase<BaseResponse<BaseResponseEntity>,
        RegisterCertifyRequestEntity> {
    /**
     * Set in the constructor only, and interactor dereferences it on every call.
     */
    private RegisterRepository repository;

    public RegisterCertifyResultUseCase(RegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(RegisterCertifyRequestEntity requestEntity) {
        // The timeout clock runs from subscription and again between emitted items, so a slow
        // stream of several replies could also time out.
        return repository.registerCertify(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // This allows at most two attempts for timeouts, and any other Throwable
                        // gives false and ends the stream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Reply order is kept because concatMap subscribes to the filtered streams
                        // in sequence.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
