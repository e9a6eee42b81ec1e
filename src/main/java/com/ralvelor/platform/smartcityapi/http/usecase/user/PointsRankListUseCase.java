/*
 * Retrieves a BaseResponse holding a List of PointsRankListResponseEntiy for a PointsRequestEntity
 * from UserRepository.getUserRankList. The chain times the call out after 15 seconds, retries once
 * on that timeout, maps each response through filterWebService, and applies the SchedulersCompat
 * schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class PointsRankListUseCase extends UseCase<BaseResponse<List<PointsRankListResponseEntiy>>, PointsRequestEntity> {

    /**
     * Assigned in the constructor only. Null is accepted there and fails later with
     * NullPointerException when interactor dereferences it.
     */
    private UserRepository repository;

    public PointsRankListUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<PointsRankListResponseEntiy>>> interactor(PointsRequestEntity information) {
        // timeout is applied before retry, so each resubscription is timed again from zero. The
        // worst case is two 15-second waits, about 30 seconds, before the TimeoutException is
        // delivered.
        return repository.getUserRankList(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // For integer counts, < 2 is the same test as <= 1. RxJava 1 passes 1 then 2,
                    // so there is exactly one retry at most.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with the count below 2 resubscribes. Anything
                        // else propagates.
                        return throwable instanceof TimeoutException && retryCount < 2;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<PointsRankListResponseEntiy>>, Observable<? extends BaseResponse<List<PointsRankListResponseEntiy>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<PointsRankListResponseEntiy>>> call(BaseResponse<List<PointsRankListResponseEntiy>> responseEntityBaseResponse) {
                        // Because concatMap follows retry, a failure from filterWebService reaches
                        // the subscriber without any further attempt.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
