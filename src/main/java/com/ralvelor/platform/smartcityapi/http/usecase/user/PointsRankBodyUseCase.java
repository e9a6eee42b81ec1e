/*
 * Requests a BaseResponse of PointsRankBodyResponseEntiy for a PointsRequestEntity via
 * UserRepository.getUserRankBody. The call is bounded by a 15-second timeout and resubscribed once
 * after a timeout. Each response is then routed through its filterWebService Observable before
 * SchedulersCompat supplies the schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankBodyResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class PointsRankBodyUseCase extends UseCase<BaseResponse<PointsRankBodyResponseEntiy>, PointsRequestEntity> {

    /**
     * Only the constructor writes this field, with no null check. A null repository throws
     * NullPointerException the first time interactor is called.
     */
    private UserRepository repository;

    public PointsRankBodyUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<PointsRankBodyResponseEntiy>> interactor(PointsRequestEntity information) {
        // Placing timeout ahead of retry gives the second attempt a fresh 15-second limit. For
        // example, if the first attempt times out at 15 s and the second at 30 s, the subscriber
        // sees the TimeoutException at about 30 s.
        return repository.getUserRankBody(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // On the first failure RxJava 1 passes 1, which allows one retry. The next
                    // failure passes 2, which stops the retries.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The retry condition needs both a TimeoutException and an attempt count
                        // of at most 1. Other failures are not retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<PointsRankBodyResponseEntiy>, Observable<? extends BaseResponse<PointsRankBodyResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<PointsRankBodyResponseEntiy>> call(BaseResponse<PointsRankBodyResponseEntiy> responseEntityBaseResponse) {
                        // filterWebService decides what is emitted for each response. Errors it
                        // produces come after retry and go straight to the subscriber.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
