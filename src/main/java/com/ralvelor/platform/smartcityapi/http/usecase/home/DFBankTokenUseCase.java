/*
 * Obtains a String token through HomeRepository, using a plain BaseRequestEntity as input. Each
 * attempt is capped at 15 seconds and one timeout is retried. The response passes through
 * filterWebService, and SchedulersCompat then sets the scheduling.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 获取DF银行token
 */
public class DFBankTokenUseCase extends UseCase<BaseResponse<String>,BaseRequestEntity> {

    /**
     * Assigned in the constructor only; interactor is its sole reader.
     */
    private HomeRepository repository;

    public DFBankTokenUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<String>> interactor(BaseRequestEntity requestEntity) {
        // Ordering timeout before retry gives each attempt a fresh 15 seconds, so the total worst
        // case is about 30 seconds.
        return repository.getDFBankToken(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // The first failure has retryCount 1 and the second has 2, so at most one
                    // retry happens.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // True only for a TimeoutException while retryCount is at most 1; other
                        // errors pass straight on.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<String>, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> call(BaseResponse<String> stringBaseResponse) {
                        // Not covered by retry: an error from this Observable ends the stream at
                        // once.
                        return stringBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
