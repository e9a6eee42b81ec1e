/*
 * Submits an invite-code request through UserRepository with a 15-second timeout on each attempt
 * and one retry on timeout. Each response is replaced by its filterWebService stream, and the
 * SchedulersCompat executor transformer is applied last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.InviteCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Uses the raw BaseResponse type for both the repository result and the emitted value, so no
 * payload type is checked.
 */
public class InviteCodeUseCase extends UseCase<BaseResponse,InviteCodeRequestEntity> {
    private UserRepository repository;

    public InviteCodeUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse> interactor(InviteCodeRequestEntity requestEntity) {
        return repository.inviteCode(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // The first failure arrives with count 1. A second timeout (count 2) or any error
                // other than a timeout ends the stream with that error.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse, Observable<? extends BaseResponse>>() {
            @Override
            public Observable<? extends BaseResponse> call(BaseResponse baseResponse) {
                return baseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse>applyExecutorSchedulers());
    }
}
