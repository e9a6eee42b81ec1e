/*
 * Queries the repository's bindIsBinding with a UserUpdatePhoneRequestEntity and returns the
 * result stream through the same pipeline as the other user use cases. That pipeline is a
 * 15-second timeout per attempt, one retry on timeout only, filterWebService for each response,
 * then the SchedulersCompat executor transformer. Nothing here reads the response content; any
 * reading of it happens inside filterWebService or in the subscriber.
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

/**
 * 检查当前绑定类型
 * 未绑定或已绑定、
 */
public class BindIsBidingUseCase extends UseCase<BaseResponse<BaseResponseEntity>, UserUpdatePhoneRequestEntity> {
    private UserRepository repository;

    public BindIsBidingUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(UserUpdatePhoneRequestEntity data) {
        // The 15-second window starts at subscription and restarts after each emitted item, until
        // the source completes.
        return repository.bindIsBinding(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A timeout on the second attempt gives count 2, so it is delivered rather
                        // than retried.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
