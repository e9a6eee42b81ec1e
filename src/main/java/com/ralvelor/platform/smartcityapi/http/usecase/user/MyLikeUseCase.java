/*
 * Fetches a BaseResponse of MyLikeResponseEntity for a CommentLikeRequestEntity by wrapping
 * UserRepository.myLike in an RxJava 1 chain. The chain applies a 15-second timeout, retries once
 * on timeout, runs the response's filterWebService step, and takes its schedulers from
 * SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.CommentLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyLikeResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MyLikeUseCase extends UseCase<BaseResponse<MyLikeResponseEntity>, CommentLikeRequestEntity> {
    /**
     * Assigned only in the constructor and never null-checked, so a null value surfaces as a
     * NullPointerException only when interactor runs.
     */
    private UserRepository repository;

    public MyLikeUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<MyLikeResponseEntity>> interactor(CommentLikeRequestEntity information) {
        // The timeout sits before retry, so every resubscription starts a new 15-second clock. If
        // both attempts stall, the subscriber gets the TimeoutException after about 30 seconds.
        return repository.myLike(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava 1 passes 1 for the first failure, so a second timeout arrives as 2
                    // and ends the retries.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Resubscribes only for a TimeoutException while the attempt count is
                        // at most 1. Every other error goes straight to the subscriber.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<MyLikeResponseEntity>, Observable<? extends BaseResponse<MyLikeResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<MyLikeResponseEntity>> call(BaseResponse<MyLikeResponseEntity> responseEntityBaseResponse) {
                        // This step runs after retry, so an error raised by filterWebService is
                        // passed on and never retried. concatMap keeps the results in arrival
                        // order.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
