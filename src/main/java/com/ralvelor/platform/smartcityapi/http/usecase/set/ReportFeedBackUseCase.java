/*
 * Submits a FeedbackRequestEntity through reportFeedback and emits a
 * BaseResponse<BaseResponseEntity>. The repository call fails with a TimeoutException if nothing
 * arrives within 15 seconds. It is resubscribed once on such a timeout, and each response is
 * swapped for its filterWebService observable. Finally compose applies the executor scheduler
 * transformer to the chain built before it.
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

public class ReportFeedBackUseCase extends UseCase<BaseResponse<BaseResponseEntity>, FeedbackRequestEntity> {
    /**
     * Set only by the constructor and never reassigned; a null value leads to a
     * NullPointerException in interactor.
     */
    private SetRepository repository;

    public ReportFeedBackUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(FeedbackRequestEntity entity) {
        // Worked timing: a request that never answers times out at 15 s and retries, then times
        // out again at about 30 s and fails.
        return repository.reportFeedback(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only timeouts with an attempt count of at most 1 cause a resubscription; all
                        // other errors go straight downstream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
