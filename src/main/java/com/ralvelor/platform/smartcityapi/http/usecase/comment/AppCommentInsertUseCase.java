/*
 * Sends a new comment through CommentRepository.setCommentInfo as a UseCase. The base class calls
 * interactor with the request entity, and the returned Observable limits each attempt to 15
 * seconds, retries once after a timeout, passes each response through filterWebService, and
 * finally applies the shared executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.comment;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.comment.CommentRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppCommentInsertUseCase extends UseCase<BaseResponse<AppCommentInsertResponseEntity>, AppCommentInsertRequestEntity> {

    /**
     * Set once by the constructor and never checked for null, so a null repository fails only when
     * interactor runs.
     */
    private CommentRepository repository;

    public AppCommentInsertUseCase(CommentRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppCommentInsertResponseEntity>> interactor(AppCommentInsertRequestEntity param) {
        // The timeout sits above retry, so each new subscription to the repository's Observable
        // gets its own 15-second window.
        return repository.setCommentInfo(param)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // RxJava 1 counts attempts from 1, so the first TimeoutException (count 1)
                        // resubscribes and the second (count 2) goes downstream; any other error
                        // is passed on without a retry.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppCommentInsertResponseEntity>, Observable<? extends BaseResponse<AppCommentInsertResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppCommentInsertResponseEntity>> call(BaseResponse<AppCommentInsertResponseEntity> response) {
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppCommentInsertResponseEntity>>applyExecutorSchedulers());
    }
}
