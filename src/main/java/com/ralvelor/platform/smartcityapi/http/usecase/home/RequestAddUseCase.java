/*
 * Submits a new demand through HomeRepository.requestAdd. Each attempt gets a 15-second timeout
 * and one retry on timeout, and each BaseResponse is handed to filterWebService. The
 * executor-scheduler transformer is composed onto the result.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandAddResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 需求新增
 */
public class RequestAddUseCase extends UseCase<BaseResponse<DemandAddResponseEntity>, DemandAddRequestEntity> {

    /**
     * Holds the repository passed at construction; there is no setter, so using another repository
     * needs a new instance.
     */
    private HomeRepository repository;

    public RequestAddUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * Worked timing for a server that never answers: attempt one times out at 15 s, and retryCount
     * 1 passes the check. Attempt two times out at 30 s, retryCount 2 fails the check, and the
     * TimeoutException goes to the subscriber.
     */
    @Override
    protected Observable<BaseResponse<DemandAddResponseEntity>> interactor(DemandAddRequestEntity postValue) {
        return this.repository.requestAdd(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
