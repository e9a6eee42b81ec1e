/*
 * Calls registerCmccResult and returns a BaseResponse carrying a String as an Rx stream. The call
 * has a 15 second timeout with one retry on timeout. Each reply then passes through
 * filterWebService, and SchedulersCompat sets the schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.register;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterCmccResultRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 中国移动统一登录
 */
public class RegisterCmccResultUseCase extends UseCase<BaseResponse<String>, RegisterCmccResultRequestEntity> {

    /**
     * Assigned in the constructor and used only to start the request in interactor.
     */
    private RegisterRepository repository;

    public RegisterCmccResultUseCase(RegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<String>> interactor(RegisterCmccResultRequestEntity requestEntity) {
        return repository.registerCmccResult(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A first timeout at count 1 is retried, while a second timeout at count 2
                        // or any non-timeout error ends the stream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<String>, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> call(BaseResponse<String> stringBaseResponse) {
                        // The String payload is not read here, and the reply is replaced by the
                        // stream filterWebService returns.
                        return stringBaseResponse.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<String>>applyExecutorSchedulers());
    }
}
