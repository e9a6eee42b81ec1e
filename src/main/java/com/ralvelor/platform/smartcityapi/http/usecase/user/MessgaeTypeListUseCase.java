/*
 * Loads the list of message types from UserRepository, taking a plain BaseRequestEntity. Every
 * attempt has a 15-second timeout, and a timeout is retried once before the error propagates. Each
 * response is replaced by its filterWebService stream, and the SchedulersCompat executor
 * transformer is applied to the chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MessgaeTypeListUseCase extends UseCase<BaseResponse<List<MessageTypeListResponseEntiy>>, BaseRequestEntity> {

    /**
     * Set in the constructor only; interactor uses it with no null check.
     */
    private UserRepository repository;

    public MessgaeTypeListUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<MessageTypeListResponseEntiy>>> interactor(BaseRequestEntity requestEntity) {
        // Because timeout sits before retry, the resubscribed getMessageTypeList call gets a fresh
        // 15 seconds. The total wait is about 30 seconds at most before a timeout error.
        return repository.getMessageTypeList(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // The first failure passes count 1, so a timeout retries. A second timeout passes
                // count 2 and is emitted, and other errors are never retried.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<List<MessageTypeListResponseEntiy>>, Observable<? extends BaseResponse<List<MessageTypeListResponseEntiy>>>>() {
            @Override
            public Observable<? extends BaseResponse<List<MessageTypeListResponseEntiy>>> call(BaseResponse<List<MessageTypeListResponseEntiy>> listBaseResponse) {
                // concatMap emits the filterWebService stream for each list response, in arrival
                // order.
                return listBaseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<List<MessageTypeListResponseEntiy>>>applyExecutorSchedulers());
    }
}
