/*
 * Uploads the step count through HomeRepository.updateStepNum and receives a generic
 * BaseResponseEntity. Each attempt is limited to 15 seconds with one retry on timeout, and each
 * BaseResponse is passed to filterWebService. The executor-scheduler transformer is composed last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.StepNumRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 更新步数(计步)
 */
public class UpdateStepNumUseCase extends UseCase<BaseResponse<BaseResponseEntity>,StepNumRequestEntity> {

    /**
     * Assigned once in the constructor; interactor calls updateStepNum on it without checking for
     * null.
     */
    private HomeRepository repository;

    public UpdateStepNumUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * The predicate checks both the error type and the count. A TimeoutException at retryCount 1
     * resubscribes, while a timeout at retryCount 2 or any other exception goes straight to the
     * subscriber. Errors from filterWebService come after retry and are never retried.
     */
    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(StepNumRequestEntity postValue) {
        return this.repository.updateStepNum(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
