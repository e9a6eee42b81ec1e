package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Fetches unread messages through UserRepository.getUnReadMessage using a plain BaseRequestEntity.
 * A null repository throws a NullPointerException on the first interactor call.
 */
public class UnReadMessgaeUseCase extends UseCase<BaseResponse<String>, BaseRequestEntity> {
    private UserRepository repository;

    public UnReadMessgaeUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<String>> interactor(BaseRequestEntity information) {
        // Because timeout is upstream of retry, each resubscription gets a fresh 15-second window.
        // The filter downstream of retry surfaces its errors directly.
        return repository.getUnReadMessage(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A resubscribe needs a TimeoutException and a count of at most 1. Other errors
                        // propagate.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<String>, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> call(BaseResponse<String> responseEntityBaseResponse) {
                        // Order of responses is kept.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
