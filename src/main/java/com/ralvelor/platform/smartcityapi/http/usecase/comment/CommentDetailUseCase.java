/*
 * Loads one comment's detail through CommentRepository.commentDetail. It takes the same request
 * entity as the comment list but emits a BaseResponse wrapping
 * AppCommentListResponseEntity.DataBean. interactor caps each attempt at 15 seconds, retries once
 * on a timeout, filters each response with filterWebService, and applies the shared executor
 * schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.comment;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.comment.CommentRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * The type parameters fix the output to a single DataBean while the input stays
 * AppCommentListRequestEntity.
 */
public class CommentDetailUseCase extends UseCase<BaseResponse<AppCommentListResponseEntity.DataBean>, AppCommentListRequestEntity> {

    private CommentRepository repository;

    public CommentDetailUseCase(CommentRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppCommentListResponseEntity.DataBean>> interactor(AppCommentListRequestEntity param) {
        // With timeout above retry, the worst case is two 15-second attempts, about 30 seconds,
        // before the TimeoutException reaches the subscriber.
        return repository.commentDetail(param)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The first timeout (count 1) retries and the second (count 2) is emitted;
                        // other errors pass straight through.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppCommentListResponseEntity.DataBean>, Observable<? extends BaseResponse<AppCommentListResponseEntity.DataBean>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppCommentListResponseEntity.DataBean>> call(BaseResponse<AppCommentListResponseEntity.DataBean> response) {
                        // concatMap preserves order and forwards what filterWebService produces.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppCommentListResponseEntity.DataBean>>applyExecutorSchedulers());
    }
}
