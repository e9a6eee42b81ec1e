/*
 * Retrieves the full set of theme applications through HomeRepository.getAllThemeApps, taking the
 * plain BaseRequestEntity rather than a dedicated request type. A 15-second timeout applies per
 * attempt, with one retry on timeout. Each response is then handed to filterWebService before the
 * executor-scheduler transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 全量主题应用数据用例
 */
public class ThemeAppsUseCase extends UseCase<BaseResponse<ThemeAppsResponseEntity>, BaseRequestEntity> {

    /**
     * Provided at construction; interactor calls getAllThemeApps on it with the given request.
     */
    private HomeRepository repository;

    public ThemeAppsUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * Worked example: a hung call fails at 15 s and is retried with retryCount 1, and a second
     * hang fails at about 30 s with retryCount 2, ending the stream. Any other error stops it on
     * the first failure.
     */
    @Override
    protected Observable<BaseResponse<ThemeAppsResponseEntity>> interactor(BaseRequestEntity postValue) {
        return this.repository.getAllThemeApps(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
