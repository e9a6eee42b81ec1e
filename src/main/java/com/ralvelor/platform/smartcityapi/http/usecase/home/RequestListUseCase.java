/*
 * Fetches the demand list from HomeRepository.requestList as a list of DemandListResponseEntity.
 * Each attempt is bounded by a 15-second timeout and gets one retry on timeout. Each BaseResponse
 * is passed to filterWebService, and the scheduler transformer is applied at the end.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 需求列表
 */
public class RequestListUseCase extends UseCase<BaseResponse<List<DemandListResponseEntity>>, DemandListRequestEntity> {

    /**
     * Supplied by the constructor and read on every call to interactor.
     */
    private HomeRepository repository;

    public RequestListUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * The stream emits whatever filterWebService returns for each BaseResponse, with concatMap
     * keeping those results in arrival order. Failures raised in that step come after retry and
     * are not retried; only TimeoutException from requestList, at retryCount 1, causes a second
     * attempt.
     */
    @Override
    protected Observable<BaseResponse<List<DemandListResponseEntity>>> interactor(DemandListRequestEntity postValue) {
        return this.repository.requestList(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
