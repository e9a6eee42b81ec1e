/*
 * Turns one order-list request into a pipeline: the repository call may go 15 seconds without an
 * item, one timeout leads to a resubscribe, each response passes through its own filterWebService,
 * and the chain is composed with the executor schedulers. The only state is the repository given
 * to the constructor.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserOrderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * Loads one page of the order list through UserRepository.getUserOrder. A null repository
 * throws a NullPointerException on the first interactor call.
 */
public class UserOrderUseCase extends UseCase<BaseResponse<UserOrderResponseEntiy>, UserOrderRequestEntity> {

    private UserRepository repository;

    public UserOrderUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<UserOrderResponseEntiy>> interactor(UserOrderRequestEntity information) {
        // The timeout comes before retry, so its TimeoutException reaches the predicate. A retry
        // resubscribes to the observable that getUserOrder returned; it does not call getUserOrder
        // again.
        return repository.getUserOrder(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // Counts start at 1. The first timeout passes 1 and resubscribes. A second
                    // timeout passes 2, and the TimeoutException reaches the subscriber.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A resubscribe needs both a TimeoutException and a count of at most 1. Other
                        // errors pass through.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<UserOrderResponseEntiy>, Observable<? extends BaseResponse<UserOrderResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<UserOrderResponseEntiy>> call(BaseResponse<UserOrderResponseEntiy> responseEntityBaseResponse) {
                        // filterWebService runs after retry and outside the timeout, so an error
                        // it emits is never retried and its time is not limited.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
