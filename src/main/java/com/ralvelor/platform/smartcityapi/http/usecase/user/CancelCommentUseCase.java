/*
 * Calls cancelComment on the repository with a CommentLikeRequestEntity and returns the response
 * Observable after four stages. These are a 15-second timeout, a single retry for timeouts only, a
 * concatMap through filterWebService, and the SchedulersCompat executor transformer.
 * CancelLikeUseCase takes the same entity type and builds the same chain around cancelLike.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.CommentLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CancelCommentUseCase extends UseCase<BaseResponse<BaseResponseEntity>, CommentLikeRequestEntity> {

    /**
     * Held for the object's lifetime; each interactor call uses it once.
     */
    private UserRepository repository;

    public CancelCommentUseCase(UserRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(CommentLikeRequestEntity data) {
        return repository.cancelComment(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Returns true only for a TimeoutException at count 1, so the total number
                        // of attempts is capped at two.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // concatMap subscribes to each returned Observable in turn, so the order
                        // of responses is kept.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
