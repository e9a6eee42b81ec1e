/*
 * Sends a feedback edit through HomeRepository.updateGovFeedback and returns the server's generic
 * BaseResponseEntity result. The request is cut off after 15 seconds without a response and
 * resubscribed once if that timeout happens. Each response is then checked by filterWebService and
 * passed through the SchedulersCompat executor transformer before the caller subscribes.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackEditRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GovFeedbackUpdateUseCase extends UseCase<BaseResponse<BaseResponseEntity>, GovFeedbackEditRequestEntity> {

    /**
     * Injected through the constructor and read by interactor on every call; the class keeps no
     * per-request state.
     */
    private HomeRepository repository;

    public GovFeedbackUpdateUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(GovFeedbackEditRequestEntity parameters) {
        return repository.updateGovFeedback(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount starts at 1 on the first error, so only a timeout on the
                        // first attempt triggers a resubscription. Since timeout is applied before
                        // retry, the resubscription also restarts the 15-second clock.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Errors raised here are downstream of retry and reach the subscriber
                        // without another attempt.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
