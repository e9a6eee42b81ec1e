/*
 * Submits a message through HomeRepository.leaveMsg and yields the generic BaseResponseEntity
 * result. Each attempt is bounded at 15 seconds and resubscribed once on TimeoutException. Each
 * response is then mapped through filterWebService, and the chain finishes with the
 * SchedulersCompat executor transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.LeaveMsgRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class LeaveMsgUseCase extends UseCase<BaseResponse<BaseResponseEntity>, LeaveMsgRequestEntity> {

    /**
     * Set in the constructor with no null check, so a null repository surfaces as a
     * NullPointerException when interactor runs.
     */
    private HomeRepository repository;

    public LeaveMsgUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(LeaveMsgRequestEntity parameters) {
        return repository.leaveMsg(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The first failure arrives with retryCount 1, so one timed-out attempt is
                        // retried. Timeout is applied upstream of retry, so the retried attempt
                        // gets its own full 15 seconds.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // concatMap keeps the order of responses; errors from this step are not
                        // subject to the retry above.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
