/*
 * Loads a BaseResponse of PointsCaseListResponseEntiy for a PointsRequestEntity through
 * UserRepository.getPointsHistory. The repository Observable is limited by a 15-second timeout,
 * gets one more attempt if that timeout fires, is checked by filterWebService, and is then given
 * the schedulers from SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsCaseListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class PointsHistoryUseCase extends UseCase<BaseResponse<PointsCaseListResponseEntiy>, PointsRequestEntity> {

    /**
     * Set once by the constructor and read on each interactor call. A null repository is not
     * rejected here and only fails with NullPointerException inside interactor.
     */
    private UserRepository repository;

    public PointsHistoryUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<PointsCaseListResponseEntiy>> interactor(PointsRequestEntity information) {
        // Because timeout comes before retry, the retry resubscribes to the timed source, so each
        // attempt gets its own 15 seconds. Two stalled attempts mean roughly 30 seconds before the
        // TimeoutException reaches the caller.
        return repository.getPointsHistory(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // The count starts at 1 on the first failure in RxJava 1, so at most one
                    // resubscription happens.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with a count of 1 resubscribes. Any other
                        // throwable reaches the subscriber unchanged.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<PointsCaseListResponseEntiy>, Observable<? extends BaseResponse<PointsCaseListResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<PointsCaseListResponseEntiy>> call(BaseResponse<PointsCaseListResponseEntiy> responseEntityBaseResponse) {
                        // The Observable returned here replaces the raw response downstream. Since
                        // it follows retry, its errors are not retried.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
