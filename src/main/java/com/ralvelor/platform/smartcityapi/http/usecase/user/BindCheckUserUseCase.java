/*
 * Calls bindCheckUser on the repository with a UserUpdatePhoneRequestEntity and returns the
 * filtered response stream. Each subscription runs the call under a 15-second timeout and tries
 * once more only after a timeout. Every response passes through filterWebService, and the chain
 * ends with the SchedulersCompat executor transformer. BindIsBidingUseCase and BindUpdateUseCase
 * take the same request entity type.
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

public class BindCheckUserUseCase  extends UseCase< BaseResponse<BaseResponseEntity>,UserUpdatePhoneRequestEntity>{
    /**
     * Supplied by the constructor and never reassigned in this class.
     */
    private UserRepository repository;

    public BindCheckUserUseCase(UserRepository repository) {
        this.repository=repository;
    }
    @Override
    protected Observable< BaseResponse<BaseResponseEntity>> interactor(UserUpdatePhoneRequestEntity data) {
        return repository.bindCheckUser(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Retries once. The predicate sees count 1 after the first failure and 2
                        // after the second, and only a TimeoutException at count 1 returns true.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Each response is exchanged for the Observable it builds itself, so that
                        // Observable's items, not the raw response, reach the subscriber.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
