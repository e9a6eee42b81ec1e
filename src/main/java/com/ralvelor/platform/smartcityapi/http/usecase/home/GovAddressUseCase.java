/*
 * Requests the full address list through HomeRepository, taking the same GovAddressesRequestEntity
 * as GovAddressByKeyUseCase. Each attempt is capped at 15 seconds and one timeout is retried.
 * Responses are passed through filterWebService, and the chain runs on the schedulers
 * SchedulersCompat supplies.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 获取地址列表
 */
public class GovAddressUseCase extends UseCase<BaseResponse<List<GovAddressesResponseEntity>>, GovAddressesRequestEntity> {

    /**
     * Assigned once in the constructor; a null value leads to a NullPointerException only when
     * interactor runs.
     */
    private HomeRepository repository;

    public GovAddressUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<GovAddressesResponseEntity>>> interactor(GovAddressesRequestEntity requestEntity) {
        // Because timeout comes before retry, each attempt has its own 15 seconds, so about 30
        // seconds pass before a double timeout is reported.
        return repository.getGovAddressList(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // With retryCount starting at 1, the second failure gets 2 and is not retried,
                    // so there are at most two attempts.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Resubscribes only on a TimeoutException while retryCount is at most 1; any
                        // other error is passed downstream.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<GovAddressesResponseEntity>>, Observable<? extends BaseResponse<List<GovAddressesResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<GovAddressesResponseEntity>>> call(BaseResponse<List<GovAddressesResponseEntity>> listBaseResponse) {
                        // Downstream of retry: errors from filterWebService's Observable end the
                        // stream without a further attempt.
                        return listBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
