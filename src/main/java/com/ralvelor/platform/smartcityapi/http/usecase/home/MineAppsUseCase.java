/*
 * Fetches the mine-apps list from HomeRepository.getMineApps and emits it inside a BaseResponse.
 * Control passes through timeout, retry, concatMap and compose in a fixed order. Timeout comes
 * first so every attempt has a 15-second limit, and retry comes next so only timeouts are
 * repeated, once. filterWebService runs afterwards so rejected responses are not retried, and the
 * SchedulersCompat executor transformer runs last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MineAppsUseCase extends UseCase<BaseResponse<List<MineAppsResponseEntity>>, MineAppsRequestEntity> {

    /**
     * Only dependency; the class holds no other state, so interactor depends solely on its
     * argument and this repository.
     */
    private HomeRepository repository;

    public MineAppsUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<MineAppsResponseEntity>>> interactor(MineAppsRequestEntity parameters) {
        return repository.getMineApps(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Any non-timeout error returns false immediately; a timeout returns true
                        // only while retryCount is 1, so there are never more than two
                        // subscriptions.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<MineAppsResponseEntity>>, Observable<? extends BaseResponse<List<MineAppsResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<MineAppsResponseEntity>>> call(BaseResponse<List<MineAppsResponseEntity>> response) {
                        // The emitted response comes from the response's own filterWebService
                        // observable, not the raw repository value.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<MineAppsResponseEntity>>>applyExecutorSchedulers());
    }
}
