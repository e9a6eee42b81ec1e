/*
 * Adds a feedback entry through addGovFeedback on HomeRepository. Each attempt is given 15 seconds
 * and one timeout is retried. The BaseResponseEntity response goes through filterWebService, and
 * SchedulersCompat supplies scheduling for the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackAddRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 添加反馈
 */

public class GovFeedbackAddUseCase extends UseCase<BaseResponse<BaseResponseEntity>,GovFeedbackAddRequestEntity> {

    /**
     * The only field; it is set by the constructor and not null-checked.
     */
    private HomeRepository repository;

    public GovFeedbackAddUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(GovFeedbackAddRequestEntity requestEntity) {
        // timeout precedes retry, so the second attempt starts a fresh 15-second limit, giving
        // about 30 seconds at worst.
        return repository.addGovFeedback(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // The first failure reaches this predicate with retryCount 1 and the second
                    // with 2, so at most one retry is made.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // True only for a TimeoutException with retryCount of at most 1; a timed-out
                        // add may already be stored on the server.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                        // This runs after retry, so failures from the Observable that
                        // filterWebService returns are not retried.
                        return baseResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
