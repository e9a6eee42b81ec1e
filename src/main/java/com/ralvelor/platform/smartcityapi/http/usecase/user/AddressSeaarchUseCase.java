/*
 * Fetches search results through the repository's searchAddress, taking a plain BaseRequestEntity,
 * and returns them as a BaseResponse of AddressSearchResponseEntiy. The chain applies a 15-second
 * timeout to each attempt, a single retry for timeouts only, filterWebService on each response,
 * and the SchedulersCompat executor transformer last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AddressSeaarchUseCase extends UseCase<BaseResponse<AddressSearchResponseEntiy>,BaseRequestEntity> {

    private UserRepository repository;
    public AddressSeaarchUseCase(UserRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AddressSearchResponseEntiy>> interactor(BaseRequestEntity data) {
        // Because timeout comes before retry, the 15-second clock restarts on each resubscription,
        // so a caller can wait about 30 seconds before the final timeout.
        return  repository.searchAddress(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount < 2 matches the <= 1 used by the other use cases here. Since
                        // the count starts at 1, only the first timeout is retried, which gives at
                        // most two attempts.
                        return (throwable instanceof TimeoutException) && (retryCount < 2);
                    }
                })
                .concatMap(new Func1<BaseResponse<AddressSearchResponseEntiy>, Observable<? extends BaseResponse<AddressSearchResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AddressSearchResponseEntiy>> call(BaseResponse<AddressSearchResponseEntiy> response) {
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
