/*
 * Reports the social security card callback through HomeRepository.updateSocialCardCallback. Each
 * attempt has a 15-second timeout and one retry on timeout. Each BaseResponse then goes through
 * filterWebService, and the executor-scheduler transformer is composed last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardCallbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardCallbackResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 社保卡回调
 */
public class SocialCardCallbackUseCase extends UseCase<BaseResponse<CardCallbackResponseEntity>, CardCallbackRequestEntity> {

    /**
     * Receives the callback request on every subscription; it is assigned only in the constructor.
     */
    private HomeRepository repository;

    public SocialCardCallbackUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * Only a TimeoutException with retryCount 1 passes the predicate, so at most two subscriptions
     * reach updateSocialCardCallback. Errors from filterWebService, placed after retry, pass
     * straight to the subscriber.
     */
    @Override
    protected Observable<BaseResponse<CardCallbackResponseEntity>> interactor(CardCallbackRequestEntity postValue) {
        return this.repository.updateSocialCardCallback(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
