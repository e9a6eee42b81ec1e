/*
 * Fetches the user's comments from UserRepository.myComment, using a CommentLikeRequestEntity as
 * the request. Each attempt is bounded by 15 seconds, and a timeout is retried once. The response
 * is then exchanged for its filterWebService stream, and the SchedulersCompat executor transformer
 * wraps the assembled chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.CommentLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyCommentResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MyCommentUseCase extends UseCase<BaseResponse<MyCommentResponseEntity>, CommentLikeRequestEntity> {
    /**
     * Assigned only in the constructor, and interactor dereferences it with no null check.
     */
    private UserRepository repository;

    public MyCommentUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<MyCommentResponseEntity>> interactor(CommentLikeRequestEntity requestEntity) {
        // Retry wraps the timed myComment source, so a retry gets its own 15-second window. Two
        // timeouts reach the subscriber after about 30 seconds.
        return repository.myComment(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // Example: the first timeout gives count 1 and resubscribes. A second timeout
                // gives count 2 and fails, and other errors are never retried.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<MyCommentResponseEntity>, Observable<? extends BaseResponse<MyCommentResponseEntity>>>() {
            @Override
            public Observable<? extends BaseResponse<MyCommentResponseEntity>> call(BaseResponse<MyCommentResponseEntity> myCommentResponseEntityBaseResponse) {
                // concatMap emits the filterWebService stream for each response, keeping the order
                // of arrival.
                return myCommentResponseEntityBaseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<MyCommentResponseEntity>>applyExecutorSchedulers());
    }
}
