/*
 * Asks UserRepository to delete by news id and returns the outcome as an Observable. Each attempt
 * is bounded by a 15-second timeout, and only a timeout triggers a retry, once. The response then
 * passes through filterWebService, and the SchedulersCompat executor transformer covers the chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MessgaeDelByIdUseCase extends UseCase<BaseResponse<BaseResponseEntity>, MessageUpdateRequestEntity> {


    /**
     * Provided by the constructor; interactor uses it without checking for null.
     */
    private UserRepository repository;

    public MessgaeDelByIdUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(MessageUpdateRequestEntity requestEntity) {
        // Timeout is placed before retry, so a retried deleteByNewsId call is timed from zero
        // again. The worst case is about 30 seconds.
        return repository.deleteByNewsId(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // The first failure gives count 1, so a timeout retries. A second timeout gives
                // count 2, so it is emitted. Other errors are emitted at once.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
            @Override
            public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                // Replaces the response with the Observable that filterWebService returns for it.
                return baseResponseEntityBaseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
