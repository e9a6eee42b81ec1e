/*
 * Fetches a BaseResponse of SocSecFundResponseEntiy for a SocSecFundRequestEntity through
 * UserRepository.getSocSecFund. The result is guarded by a 15-second timeout and retried once if
 * that timeout fires. It is then filtered through filterWebService before SchedulersCompat sets
 * the schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.SocSecFundRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.SocSecFundResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class SocSecFundUseCase extends UseCase<BaseResponse<SocSecFundResponseEntiy>, SocSecFundRequestEntity> {

    /**
     * Only the constructor assigns this field, and it does not reject null. A null value fails
     * with NullPointerException when interactor calls the repository.
     */
    private UserRepository repository;

    public SocSecFundUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<SocSecFundResponseEntiy>> interactor(SocSecFundRequestEntity information) {
        // timeout is chained before retry, so the retried subscription is timed again for a full
        // 15 seconds. The worst case is about 30 seconds before the error is delivered.
        return repository.getSocSecFund(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // Counts start at 1 in RxJava 1, so the first timeout is retried and the
                    // second, counted as 2, is not.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Both conditions must hold: a TimeoutException and a count of at most 1. All
                        // other errors propagate.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<SocSecFundResponseEntiy>, Observable<? extends BaseResponse<SocSecFundResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<SocSecFundResponseEntiy>> call(BaseResponse<SocSecFundResponseEntiy> responseEntityBaseResponse) {
                        // Sitting after retry, filterWebService sees only responses that arrived
                        // in time, and any error it emits is not retried.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
