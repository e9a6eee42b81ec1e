/*
 * Obtains the social security card URL from HomeRepository.getSocialCardUrl, returning it as an
 * AppBean like ScanInfoUseCase does. Each attempt is limited to 15 seconds with one retry on
 * timeout, and each response goes to filterWebService. The scheduler transformer is applied last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 获取社保卡Url
 */
public class SocialCardURLUseCase extends UseCase<BaseResponse<AppBean>, CardURLRequestEntity> {

    /**
     * Assigned only in the constructor; interactor calls getSocialCardUrl on it without a null
     * check.
     */
    private HomeRepository repository;

    public SocialCardURLUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * The first TimeoutException gives retryCount 1 and triggers a resubscription with a new
     * 15-second window. The next timeout gives 2, so the error passes through, as does any
     * non-timeout error on the first failure.
     */
    @Override
    protected Observable<BaseResponse<AppBean>> interactor(CardURLRequestEntity postValue) {
        return this.repository.getSocialCardUrl(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
