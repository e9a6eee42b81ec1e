/*
 * Fetches a feedback record through HomeRepository.getGovFeedback and wraps the call in a fixed
 * chain. The chain applies a 15-second timeout, then one retry on timeout, then a pass of each
 * response through its own filterWebService, and finally the SchedulersCompat executor
 * transformer. The UseCase base class calls interactor with the request entity, and the class
 * keeps no state beyond the injected repository.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackGetRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GovFeedbackGetUseCase extends UseCase<BaseResponse<GovFeedbackResponseEntity>, GovFeedbackGetRequestEntity> {

    /**
     * Set only by the constructor and never reassigned; a null value fails only when interactor
     * runs.
     */
    private HomeRepository repository;

    public GovFeedbackGetUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<GovFeedbackResponseEntity>> interactor(GovFeedbackGetRequestEntity parameters) {
        return repository.getGovFeedback(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // RxJava 1 passes 1 for the first failure, so a first TimeoutException
                        // resubscribes once, giving at most two attempts. A second timeout, or any
                        // other error, goes straight downstream. Because timeout sits above retry,
                        // each attempt gets a fresh 15-second window.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<GovFeedbackResponseEntity>, Observable<? extends BaseResponse<GovFeedbackResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<GovFeedbackResponseEntity>> call(BaseResponse<GovFeedbackResponseEntity> response) {
                        // Runs after retry, so any error this filter emits is not retried.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<GovFeedbackResponseEntity>>applyExecutorSchedulers());
    }
}
