/*
 * Turns a CardListRequestEntity into a SetRepository.getCardList call and exposes its BaseResponse
 * of CardListResponseEntiy as a UseCase stream. The response must arrive within 15 seconds, or the
 * call is resubscribed once. A response that arrives goes through its own filterWebService, and
 * SchedulersCompat decides the schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.CardListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * ******************************************
 * <p>
 * <p>
 * Title: CardListUseCase
 * <p>
 * Description: 获取绑定银行卡信息列表
 * *******************************************
 */

public class CardListUseCase extends UseCase<BaseResponse<CardListResponseEntiy>,CardListRequestEntity> {


    private SetRepository repository;

    public CardListUseCase(SetRepository repository) {
        this.repository = repository;
    }

    /**
     * Overrides the UseCase hook. Each call builds a new chain from the given request entity, and
     * no per-call state is kept on the instance.
     */
    @Override
    protected Observable<BaseResponse<CardListResponseEntiy>> interactor(CardListRequestEntity requestEntity) {
        return repository.getCardList(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // At most one retry: RxJava passes 1 on the first failure and 2 on the
                        // second, and only TimeoutException qualifies.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<CardListResponseEntiy>, Observable<? extends BaseResponse<CardListResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<CardListResponseEntiy>> call(BaseResponse<CardListResponseEntiy> cardListResponseEntiy) {
                        // Whatever this returns replaces the raw response downstream; an error it
                        // emits is not retried.
                        return cardListResponseEntiy.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<CardListResponseEntiy>>applyExecutorSchedulers());
    }
}
