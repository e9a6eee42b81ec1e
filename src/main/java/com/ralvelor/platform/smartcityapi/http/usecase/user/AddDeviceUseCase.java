/*
 * Runs the repository's addNewDevices call for one request entity and shapes the Observable that
 * callers of the UseCase base class receive. Each attempt is cut off after 15 seconds, and a
 * timed-out attempt is resubscribed once. Each response is then swapped for the Observable that
 * its own filterWebService returns. The SchedulersCompat transformer is applied last, to the whole
 * chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddNewDevicesequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 新增设备
 */
public class AddDeviceUseCase extends UseCase<BaseResponse<BaseResponseEntity>,AddNewDevicesequestEntity>{
    private UserRepository repository;
    public AddDeviceUseCase(UserRepository repository ){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(AddNewDevicesequestEntity data) {
        // Timeout sits before retry, so each fresh attempt gets its own 15-second window, and the
        // worst case is two attempts of about 30 seconds in all.
        return  repository.addNewDevices(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // RxJava counts failures from 1. The first timeout gives 1 and
                        // resubscribes; the second gives 2, and the TimeoutException reaches the
                        // subscriber. Any other error passes through at once.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
