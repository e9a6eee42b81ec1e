/*
 * Sends a FeedbackRequestEntity through SetRepository.updateFeedback and yields a BaseResponse of
 * BaseResponseEntity as a UseCase observable. The chain bounds each attempt to 15 seconds and
 * retries once on that timeout. It then hands the response to filterWebService and applies the
 * SchedulersCompat executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FeedbackRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class FeedBackUseCase extends UseCase<BaseResponse<BaseResponseEntity>,FeedbackRequestEntity> {

    private SetRepository repository;

    public FeedBackUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(FeedbackRequestEntity requestEntity) {
        // A retry resubscribes here, so after a first-attempt timeout the feedback request
        // observable is subscribed a second time.
        return repository.updateFeedback(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Counts run from 1: a timeout at 1 retries, while a timeout at 2 or any
                        // other Throwable stops.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // This runs after retry, so an error this observable emits is not retried.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
