/*
 * Submits a ChangeNickNameRequestEntity through the repository's changeNickName and returns the
 * response stream. The stream is limited to 15 seconds per attempt and resubscribed once after a
 * timeout. It is then passed through each response's filterWebService via concatMap and composed
 * with the SchedulersCompat executor transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeNickNameRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ChangeNickNameUseCase extends UseCase<BaseResponse<BaseResponseEntity>, ChangeNickNameRequestEntity> {

    /**
     * Assigned once by the constructor; a null repository throws NullPointerException when
     * interactor runs.
     */
    private UserRepository repository;

    public ChangeNickNameUseCase(UserRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(ChangeNickNameRequestEntity data) {
        return repository.changeNickName(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Example: the first timeout has count 1, so the chain resubscribes; the
                        // second timeout has count 2, so the error is delivered. An IOException at
                        // count 1 is delivered at once.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    // This stage is downstream of retry, so a failure raised by filterWebService
                    // never causes a second request.
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
