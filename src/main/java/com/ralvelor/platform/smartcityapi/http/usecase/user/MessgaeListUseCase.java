/*
 * Fetches a message list from UserRepository for the given request. Each attempt is limited to 15
 * seconds, with a single retry if a timeout occurs. The list response is replaced by its
 * filterWebService stream, and the SchedulersCompat executor transformer is applied to the
 * assembled Observable.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MessgaeListUseCase extends UseCase<BaseResponse<List<MessageListResponseEntiy>>, MessageListRequestEntity> {


    /**
     * Set once by the constructor; interactor relies on it being non-null.
     */
    private UserRepository repository;

    public MessgaeListUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<MessageListResponseEntiy>>> interactor(MessageListRequestEntity requestEntity) {
        // Timeout is applied before retry, so each of the two possible attempts is timed
        // separately. Two timeouts surface after roughly 30 seconds.
        return repository.getMessageList(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // Example: the first timeout has count 1 and resubscribes, and the second has
                // count 2 and fails. A non-timeout error fails on the first try.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<List<MessageListResponseEntiy>>, Observable<? extends BaseResponse<List<MessageListResponseEntiy>>>>() {
            @Override
            public Observable<? extends BaseResponse<List<MessageListResponseEntiy>>> call(BaseResponse<List<MessageListResponseEntiy>> listBaseResponse) {
                // The response, with its list, is handed whole to filterWebService, and its stream
                // is emitted in order.
                return listBaseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<List<MessageListResponseEntiy>>>applyExecutorSchedulers());
    }
}
