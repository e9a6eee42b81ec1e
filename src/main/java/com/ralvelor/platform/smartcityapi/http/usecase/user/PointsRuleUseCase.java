/*
 * Obtains a BaseResponse of PointsRuleResponseEntiy for a PointsRequestEntity by calling
 * UserRepository.getPointsRule inside an RxJava 1 chain. The chain has a 15-second timeout with
 * one retry on timeout, then a filterWebService step on the response, and ends with the schedulers
 * from SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRuleResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class PointsRuleUseCase extends UseCase<BaseResponse<PointsRuleResponseEntiy>, PointsRequestEntity> {

    /**
     * Written only by the constructor and not null-checked. A null value causes a
     * NullPointerException once interactor runs.
     */
    private UserRepository repository;

    public PointsRuleUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<PointsRuleResponseEntiy>> interactor(PointsRequestEntity information) {
        // With timeout ahead of retry, the retried subscription gets a full new 15 seconds. If
        // both attempts stall, the error arrives after about 30 seconds.
        return repository.getPointsRule(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava 1 counts failures from 1, so the first timeout retries and the
                    // second, counted as 2, is delivered.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A resubscribe needs both a TimeoutException and a count of at most 1. Other
                        // errors pass through.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<PointsRuleResponseEntiy>, Observable<? extends BaseResponse<PointsRuleResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<PointsRuleResponseEntiy>> call(BaseResponse<PointsRuleResponseEntiy> responseEntityBaseResponse) {
                        // Each response is replaced by the Observable from filterWebService. It
                        // sits after retry, so any error it emits is not retried.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
