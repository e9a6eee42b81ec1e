package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUnReadMessageRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Fetches the unread message count through UserRepository.getUnReadMessageCount. The payload is a
 * String, and a null repository throws when interactor runs.
 */
public class UnReadMessgaeCountUseCase extends UseCase<BaseResponse<String>, UserUnReadMessageRequestEntity>{
    private UserRepository repository;

    public UnReadMessgaeCountUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<String>> interactor(UserUnReadMessageRequestEntity information) {
        // Each attempt is limited to 15 seconds between items, and timeout sits above retry so a
        // resubscribe is timed again. filterWebService sits below retry and is never retried.
        return repository.getUnReadMessageCount(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with a count of at most 1 resubscribes.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<String>, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> call(BaseResponse<String> stringBaseResponse) {
                        // concatMap emits filtered responses in arrival order.
                        return stringBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }

}
