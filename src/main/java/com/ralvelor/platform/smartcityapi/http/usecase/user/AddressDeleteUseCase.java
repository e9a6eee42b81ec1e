/*
 * Issues deleteAddress through the injected UserRepository and returns an Observable that times
 * out each attempt at 15 seconds and resubscribes once after a timeout. It maps each response to
 * the Observable from that response's filterWebService. The executor-scheduler transformer from
 * SchedulersCompat wraps the finished chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AddressDeleteUseCase extends UseCase<BaseResponse<BaseResponseEntity>, AddressDeleteRequestEntity> {

    /**
     * Set only in the constructor; a null value would surface as a NullPointerException when
     * interactor runs.
     */
    private UserRepository repository;

    public AddressDeleteUseCase(UserRepository repository){
        this.repository = repository;
    }
    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(AddressDeleteRequestEntity data) {
        return repository.deleteAddress(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Example: the first timeout gives retryCount 1, so the chain
                        // resubscribes; a second timeout gives 2, returns false, and the
                        // TimeoutException is emitted.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // concatMap keeps output in the order the responses arrive, and waits for
                        // each filtered Observable to finish before starting the next.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
