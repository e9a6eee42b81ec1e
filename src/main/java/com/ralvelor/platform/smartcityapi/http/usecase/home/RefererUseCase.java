/*
 * Looks up referral information through HomeRepository.getReferer, with a 15-second timeout per
 * attempt and a single retry on timeout. Responses then flow through filterWebService and the
 * executor-scheduler transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.RefererRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.RefererResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 用户推荐查询用例
 */
public class RefererUseCase extends UseCase<BaseResponse<RefererResponseEntity>, RefererRequestEntity> {
    /**
     * Used by every subscription of this use case; interactor reads it each time it builds the
     * chain.
     */
    private HomeRepository repository;

    public RefererUseCase(HomeRepository repository) {
        this.repository = repository;
    }
    /**
     * Order matters here: concatMap follows retry, so an error emitted by filterWebService is not
     * retried. Because retryCount starts at 1, the check "retryCount <= 1" allows one
     * resubscription, and a second timeout ends the stream.
     */
    @Override
    protected Observable<BaseResponse<RefererResponseEntity>> interactor(RefererRequestEntity postValue) {
        return this.repository.getReferer(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
