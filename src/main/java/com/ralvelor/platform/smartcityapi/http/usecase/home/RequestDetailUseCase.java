/*
 * Loads the details of one demand through HomeRepository.requestDetail. The call is wrapped in a
 * 15-second timeout with one retry on timeout. Each BaseResponse then passes through
 * filterWebService, and the executor-scheduler transformer is composed last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandDetailRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 需求详情
 */
public class RequestDetailUseCase extends UseCase<BaseResponse<DemandDetailResponseEntity>, DemandDetailRequestEntity> {

    /**
     * Target of every detail request; interactor dereferences it without a null check.
     */
    private HomeRepository repository;

    public RequestDetailUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * Timeout is placed before retry, so the clock restarts on each resubscription instead of
     * covering both attempts together. Any exception other than TimeoutException fails the
     * predicate and is delivered at once.
     */
    @Override
    protected Observable<BaseResponse<DemandDetailResponseEntity>> interactor(DemandDetailRequestEntity postValue) {
        return this.repository.requestDetail(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
