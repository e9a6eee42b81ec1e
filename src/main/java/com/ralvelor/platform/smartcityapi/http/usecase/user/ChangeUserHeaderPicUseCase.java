/*
 * Sends a header-picture change request through UserRepository and returns the reply as an
 * Observable. Each attempt gets a 15-second timeout, and only a timeout is retried, once. Each
 * response is then swapped for the stream its filterWebService returns, and the SchedulersCompat
 * executor transformer is applied to the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeUserHeaderRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ChangeUserHeaderPicUseCase extends UseCase<BaseResponse<BaseResponseEntity>,ChangeUserHeaderRequestEntity> {
    /**
     * The constructor sets this field once, and interactor dereferences it with no null check.
     */
    private UserRepository repository;

    public ChangeUserHeaderPicUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(ChangeUserHeaderRequestEntity requestEntity) {
        // Timeout comes before retry, so each resubscription starts a fresh 15-second window. Two
        // timed-out attempts take about 30 seconds before the error reaches the subscriber.
        return repository.changeUserHeaderPic(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // RxJava passes a count of 1 on the first failure. A timeout with count 1
                // resubscribes, a second timeout with count 2 is passed on, and any other error is
                // never retried.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
            @Override
            public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponse) {
                return baseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
