/*
 * Sends a card callback update through HomeRepository with a 15-second timeout per attempt and one
 * more attempt after a timeout. Each response is handed to filterWebService, and SchedulersCompat
 * supplies the threads for the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardCallbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardCallbackResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CardCallbackUseCase extends UseCase<BaseResponse<CardCallbackResponseEntity>,CardCallbackRequestEntity> {

    /**
     * The only collaborator; it is assigned once here and read only by interactor.
     */
    private HomeRepository repository;

    public CardCallbackUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<CardCallbackResponseEntity>> interactor(CardCallbackRequestEntity requestEntity) {
        // Because retry is chained after timeout, a timeout restarts the clock. Two timeouts in a
        // row reach the subscriber after roughly 30 seconds.
        return repository.updateCardCallback(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // With attempts counted from 1, this allows one resubscription: retryCount 1
                    // returns true, retryCount 2 returns false.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Resubscribes only on a TimeoutException while retryCount is at most 1; a
                        // timed-out update may already have been applied by the server.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<CardCallbackResponseEntity>, Observable<? extends BaseResponse<CardCallbackResponseEntity>>>() {
                    // concatMap keeps responses in order and swaps each one for the Observable
                    // that filterWebService returns.
                    @Override
                    public Observable<? extends BaseResponse<CardCallbackResponseEntity>> call(BaseResponse<CardCallbackResponseEntity> cardCallbackResponseEntityBaseResponse) {
                        return cardCallbackResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<CardCallbackResponseEntity>>applyExecutorSchedulers());
    }
}
