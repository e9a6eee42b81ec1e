/*
 * Sends an AddressUpdateRequestEntity to the repository's updateAddress and hands back the
 * response Observable after three stages. The first is a 15-second timeout retried once, the
 * second a concatMap into each response's filterWebService, and the third the executor schedulers
 * from SchedulersCompat. Callers reach it through interactor, which the UseCase base class
 * declares.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AddressUpdateUseCase extends UseCase<BaseResponse<BaseResponseEntity>, AddressUpdateRequestEntity> {

    private UserRepository repository;

    public AddressUpdateUseCase(UserRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(AddressUpdateRequestEntity data) {
        // Errors from the repository other than TimeoutException are not retried and go straight
        // to the subscriber.
        return repository.updateAddress(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Worked case: a timeout on attempt one gives count 1 and true, so the
                        // chain resubscribes; a timeout on attempt two gives count 2 and false, so
                        // the error is delivered.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Runs only on values that got through the timeout and retry stages; its
                        // own errors bypass the retry.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
