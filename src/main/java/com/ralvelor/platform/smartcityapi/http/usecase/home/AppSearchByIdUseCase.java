/*
 * Looks up a single app by id through the repository and returns it as an AppBean response. Each
 * attempt is bounded by a 15-second timeout, and one retry is allowed only after a timeout.
 * filterWebService then handles the response, and SchedulersCompat's executor schedulers are
 * composed onto the chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPSearchByIdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppSearchByIdUseCase extends UseCase<BaseResponse<AppBean>,APPSearchByIdRequestEntity> {
    /**
     * Set only in the constructor. It is not checked for null.
     */
    private HomeRepository repository;

    public AppSearchByIdUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppBean>> interactor(APPSearchByIdRequestEntity aPPSearchByIdRequestEntity) {
        // The stages are ordered so that timeout applies per attempt (it sits before retry) and
        // filterWebService sees only the response of the attempt that succeeded.
        return repository.searchAppById(aPPSearchByIdRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Retries only when the failure is a TimeoutException and this is the
                        // first failure (count 1). This gives at most two attempts in all.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppBean>, Observable<? extends BaseResponse<AppBean>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppBean>> call(BaseResponse<AppBean> baseResponse) {
                        // Runs after retry, so any error emitted here reaches the subscriber
                        // without a new attempt.
                        return baseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppBean>>applyExecutorSchedulers());
    }
}
