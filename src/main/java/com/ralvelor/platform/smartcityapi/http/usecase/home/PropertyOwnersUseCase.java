/*
 * Requests the property list from HomeRepository as a list of PropertyOwnersResponseEntity. Each
 * attempt times out after 15 seconds and is retried once on timeout. Each BaseResponse then passes
 * through filterWebService before the scheduler transformer is applied.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.PropertyOwnersRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.PropertyOwnersResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述:物业列表数据用例
 */
public class PropertyOwnersUseCase extends UseCase<BaseResponse<List<PropertyOwnersResponseEntity>>,PropertyOwnersRequestEntity> {
    /**
     * Set only in the constructor; a null repository shows up as a NullPointerException when
     * interactor calls getPropertyOwners.
     */
    private HomeRepository repository;

    public PropertyOwnersUseCase(HomeRepository repository) {
        this.repository = repository;
    }
    /**
     * The retry predicate accepts only TimeoutException. Network or parsing errors from
     * getPropertyOwners reach the subscriber on the first failure, while a timeout gets exactly
     * one more attempt.
     */
    @Override
    protected Observable<BaseResponse<List<PropertyOwnersResponseEntity>>> interactor(PropertyOwnersRequestEntity postValue) {
        return this.repository.getPropertyOwners(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
