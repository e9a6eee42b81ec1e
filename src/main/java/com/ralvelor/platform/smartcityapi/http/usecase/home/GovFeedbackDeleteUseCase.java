/*
 * Deletes a feedback entry through deleteGovFeedback on HomeRepository. Each attempt times out
 * after 15 seconds and one timeout is retried. The BaseResponseEntity response then passes through
 * filterWebService, and SchedulersCompat applies its schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GovFeedbackDeleteUseCase extends UseCase<BaseResponse<BaseResponseEntity>, GovFeedbackDeleteRequestEntity> {

    /**
     * Assigned only here and read only by interactor; there is no null check.
     */
    private HomeRepository repository;

    public GovFeedbackDeleteUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(GovFeedbackDeleteRequestEntity requestEntity) {
        // Each subscription gets its own 15-second timeout because retry follows timeout, so two
        // timeouts take about 30 seconds.
        return repository.deleteGovFeedback(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // retryCount begins at 1 in RxJava, so the second timeout, with count 2, is
                    // passed on instead of retried.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with retryCount of at most 1 is resubscribed; a
                        // timed-out delete may already have taken effect.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                        // Errors from this Observable arise after retry and go to the subscriber
                        // without another attempt.
                        return baseResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
