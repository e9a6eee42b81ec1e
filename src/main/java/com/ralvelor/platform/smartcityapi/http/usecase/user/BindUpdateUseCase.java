/*
 * Performs bindUpdate through the injected UserRepository for a UserUpdatePhoneRequestEntity. The
 * returned Observable limits each attempt to 15 seconds and resubscribes once if that limit is
 * hit. It replaces every response with the Observable from that response's filterWebService, and
 * finally applies the SchedulersCompat executor transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUpdatePhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class BindUpdateUseCase extends UseCase< BaseResponse<BaseResponseEntity>,UserUpdatePhoneRequestEntity>{
    private UserRepository repository;

    public BindUpdateUseCase(UserRepository repository) {
        this.repository=repository;
    }
    @Override
    protected Observable< BaseResponse<BaseResponseEntity>> interactor(UserUpdatePhoneRequestEntity data) {
        // repository.bindUpdate is called once per interactor call; a retry only resubscribes to
        // the Observable it returned.
        return repository.bindUpdate(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Example: the first timeout has count 1 and is retried; the second
                        // timeout has count 2 and is emitted as an error.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Errors emitted here sit downstream of retry, so they are never retried.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
