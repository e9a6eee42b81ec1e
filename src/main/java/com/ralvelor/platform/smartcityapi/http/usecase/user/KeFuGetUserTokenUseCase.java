/*
 * Requests a user token through UserRepository.getUserToken and returns it as an Observable. Each
 * attempt times out after 15 seconds, and a timeout is retried once. Each response is swapped for
 * the stream filterWebService returns, and the SchedulersCompat executor transformer wraps the
 * chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.KeFuUserTokenRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.KeFuUserTokenResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class KeFuGetUserTokenUseCase extends UseCase<BaseResponse<KeFuUserTokenResponseEntity>,KeFuUserTokenRequestEntity> {
    /**
     * Set only in the constructor; interactor dereferences it with no null check.
     */
    private UserRepository repository;

    public KeFuGetUserTokenUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<KeFuUserTokenResponseEntity>> interactor(KeFuUserTokenRequestEntity requestEntity) {
        // Timeout precedes retry, so the retry resubscribes to the Observable from getUserToken
        // and the 15-second clock restarts.
        return repository.getUserToken(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // Example: a timeout gives count 1, returns true and resubscribes. A second
                // timeout gives count 2, returns false, and the error is emitted.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<KeFuUserTokenResponseEntity>, Observable<? extends BaseResponse<KeFuUserTokenResponseEntity>>>() {
            @Override
            public Observable<? extends BaseResponse<KeFuUserTokenResponseEntity>> call(BaseResponse<KeFuUserTokenResponseEntity> response) {
                return response.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<KeFuUserTokenResponseEntity>>applyExecutorSchedulers());
    }
}
