/*
 * Fetches the item ordering for the elder-friendly screen from HomeRepository.getOlderAppSort.
 * Each attempt is limited to 15 seconds and gets one retry after a timeout. Each response then
 * goes to filterWebService, and the executor-scheduler transformer is applied last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppsortRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述:适老化界面列表排序用例
 */
public class OlderAppSortUseCase extends UseCase<BaseResponse<AppsortResponseEntity>,AppsortRequestEntity> {
    /**
     * Set by the constructor and read each time interactor builds the chain.
     */
    private HomeRepository repository;

    public OlderAppSortUseCase(HomeRepository repository) {
        this.repository = repository;
    }
    /**
     * Retry sits after timeout, so each resubscription gets a fresh 15-second window. The first
     * timeout yields retryCount 1, which passes the check, and the second yields 2, which fails
     * it. The worst case is therefore about 30 seconds before the TimeoutException reaches the
     * subscriber.
     */
    @Override
    protected Observable<BaseResponse<AppsortResponseEntity>> interactor(AppsortRequestEntity postValue) {
        return this.repository.getOlderAppSort(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
