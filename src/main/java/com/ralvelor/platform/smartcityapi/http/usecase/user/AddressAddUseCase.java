/*
 * Wraps the repository's addAddress call for one AddressAddRequestEntity in a fixed Rx pipeline: a
 * 15-second timeout, one retry limited to timeouts, a filterWebService step for each response, and
 * the SchedulersCompat executor transformer. The repository is injected through the constructor
 * and used by every interactor call.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressAddRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AddressAddUseCase extends UseCase<BaseResponse<BaseResponseEntity>, AddressAddRequestEntity> {

    private UserRepository repository;

    public AddressAddUseCase(UserRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(AddressAddRequestEntity data) {
        // A retry resubscribes to the Observable that addAddress returned, so a timed-out attempt
        // is subscribed to a second time.
        return repository.addAddress(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException on the first failure (count 1) earns a retry. At
                        // count 2, or for any other error, the error goes downstream.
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
