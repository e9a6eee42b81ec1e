/*
 * Requests the address list filtered by keyword through HomeRepository. Each attempt has a
 * 15-second timeout and one timeout is retried. The response is then handed to filterWebService,
 * and SchedulersCompat applies its schedulers.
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
 * 根据关键字过滤地址列表
 */
public class GovAddressByKeyUseCase extends UseCase<BaseResponse<List<GovAddressesResponseEntity>>, GovAddressesRequestEntity> {

    /**
     * Set once by the constructor, read by interactor, and never checked for null.
     */
    private HomeRepository repository;

    public GovAddressByKeyUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<GovAddressesResponseEntity>>> interactor(GovAddressesRequestEntity requestEntity) {
        // Only the repository method differs from GovAddressUseCase; the timeout, retry and
        // filtering steps are the same, with each attempt getting its own 15 seconds.
        return repository.getGovAddressListByKey(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // retryCount counts attempts from 1, so the first timeout is retried and the
                    // second goes to the subscriber, about 30 seconds after the start.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with retryCount at most 1 yields a resubscription;
                        // other errors end the stream.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<GovAddressesResponseEntity>>, Observable<? extends BaseResponse<List<GovAddressesResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<GovAddressesResponseEntity>>> call(BaseResponse<List<GovAddressesResponseEntity>> listBaseResponse) {
                        // Comes after retry, so any error from this Observable is not retried.
                        return listBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
