/*
 * Submits a PointsRequestEntity through UserRepository.setUserPoints and yields a BaseResponse of
 * SetPointsResponseEntiy. The repository Observable gets a 15-second timeout and a single retry on
 * timeout. It is then passed through filterWebService and scheduled by SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.SetPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class SetPointsUseCase extends UseCase<BaseResponse<SetPointsResponseEntiy>, PointsRequestEntity> {

    /**
     * Filled in by the constructor alone, without a null check. A null repository fails with
     * NullPointerException only when interactor is invoked.
     */
    private UserRepository repository;

    public SetPointsUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<SetPointsResponseEntiy>> interactor(PointsRequestEntity information) {
        // timeout precedes retry, so a resubscribe calls setUserPoints again under a new 15-second
        // limit. Two timeouts take roughly 30 seconds before the subscriber is told.
        return repository.setUserPoints(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // The first failure arrives with count 1 and the second with 2, so at most two
                    // subscriptions are made.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with a count of 1 qualifies for a
                        // resubscribe. Other errors go straight on.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<SetPointsResponseEntiy>, Observable<? extends BaseResponse<SetPointsResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<SetPointsResponseEntiy>> call(BaseResponse<SetPointsResponseEntiy> responseEntityBaseResponse) {
                        // This runs downstream of retry, so errors from filterWebService propagate
                        // without another attempt.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
