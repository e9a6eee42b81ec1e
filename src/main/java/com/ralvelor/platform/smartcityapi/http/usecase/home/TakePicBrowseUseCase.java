/*
 * Sends a photo-browse statistics record through HomeRepository.browse and expects a generic
 * BaseResponseEntity back. Each attempt is limited to 15 seconds with one retry on timeout, and
 * each response is passed to filterWebService. The executor-scheduler transformer is composed at
 * the end.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.TakePicBrowseRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 拍照浏览统计
 */
public class TakePicBrowseUseCase extends UseCase<BaseResponse<BaseResponseEntity>,TakePicBrowseRequestEntity> {
    /**
     * Set by the constructor and used for every browse call.
     */
    private HomeRepository repository;

    public TakePicBrowseUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * Because timeout comes before retry, each of the at most two attempts gets its own 15
     * seconds. An error emitted by filterWebService comes after retry and is not retried.
     */
    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(TakePicBrowseRequestEntity postValue) {
        return this.repository.browse(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
