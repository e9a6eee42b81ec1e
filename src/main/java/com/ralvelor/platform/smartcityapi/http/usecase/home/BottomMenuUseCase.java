/*
 * Fetches the bottom menu list through HomeRepository and runs it through a fixed chain. Each
 * attempt has a 15-second timeout, a timeout gets one more attempt, and each response passes
 * through filterWebService. Scheduling then comes from SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.BottomMenuRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 获取底部栏菜单列表
 */

public class BottomMenuUseCase extends UseCase<BaseResponse<List<BottomMenuResponseEntity>>, BottomMenuRequestEntity> {

    /**
     * Set only by the constructor and never null-checked, so a null repository fails with a
     * NullPointerException when interactor runs.
     */
    private HomeRepository repository;

    public BottomMenuUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<BottomMenuResponseEntity>>> interactor(BottomMenuRequestEntity requestEntity) {
        // timeout comes before retry, so each subscription gets its own 15-second clock. A request
        // that times out twice fails after about 30 seconds.
        return repository.getBottomMenu(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava counts attempts from 1. The first timeout arrives with retryCount 1
                    // and resubscribes; the second arrives with 2 and gives up.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with retryCount of at most 1 is resubscribed; any
                        // other error goes straight downstream.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<BottomMenuResponseEntity>>, Observable<? extends BaseResponse<List<BottomMenuResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<BottomMenuResponseEntity>>> call(BaseResponse<List<BottomMenuResponseEntity>> bottomMenuResponseEntityBaseResponse) {
                        // This runs after retry, so an error from the Observable that
                        // filterWebService returns is not retried.
                        return bottomMenuResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
