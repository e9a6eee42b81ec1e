/*
 * Sends a CommentLikeRequestEntity to the repository's cancelLike and wraps the reply. Every
 * attempt must produce a value within 15 seconds, and one further attempt follows a timeout. Each
 * response is turned into its filterWebService Observable, and the SchedulersCompat executor
 * transformer is composed on last.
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

public class CancelLikeUseCase extends UseCase<BaseResponse<BaseResponseEntity>, CommentLikeRequestEntity> {

    private UserRepository repository;

    public CancelLikeUseCase(UserRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(CommentLikeRequestEntity data) {
        // timeout is placed before retry so that each retry resubscribes to a freshly timed
        // source. Reversing them would put one 15-second limit over all attempts together.
        return repository.cancelLike(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Count 1 after the first timeout returns true; count 2 returns false, and
                        // the error is passed on.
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
