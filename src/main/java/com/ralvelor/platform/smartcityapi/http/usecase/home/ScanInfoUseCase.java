/*
 * Fetches the details behind a scanned QR code from HomeRepository.scanInfo as an AppBean. The
 * call gets a 15-second timeout per attempt and a single retry on timeout. Responses are then
 * filtered by filterWebService and composed with the executor-scheduler transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.ScanInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;

/**
 * 功能描述: 获取二维码详情
 */
public class ScanInfoUseCase extends UseCase<BaseResponse<AppBean>, ScanInfoRequestEntity> {

    /**
     * Set once through the constructor; interactor calls scanInfo on it.
     */
    private HomeRepository repository;

    public ScanInfoUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    /**
     * Timing example: a first attempt that stalls fails at 15 s and is retried with retryCount 1.
     * A second stall fails at about 30 s with retryCount 2, which the predicate rejects.
     */
    @Override
    protected Observable<BaseResponse<AppBean>> interactor(ScanInfoRequestEntity postValue) {
        return this.repository.scanInfo(postValue).
                timeout(15, TimeUnit.SECONDS).
                retry((retryCount, throwable) ->
                        throwable instanceof TimeoutException && retryCount <= 1)
                .concatMap(responseBaseResponse -> responseBaseResponse.filterWebService())
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
