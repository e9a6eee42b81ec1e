/*
 * Requests a card's AppBean through HomeRepository. Each attempt may take at most 15 seconds, and
 * a timed-out attempt is tried once more. Every response then goes through filterWebService before
 * SchedulersCompat applies its schedulers to the chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 获取card的url
 */
public class CardURLUseCase extends UseCase<BaseResponse<AppBean>,CardURLRequestEntity>{

    /**
     * Never reassigned after construction; no null check is made.
     */
    private HomeRepository repository;

    public CardURLUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppBean>> interactor(CardURLRequestEntity requestEntity) {
        // The timeout is per subscription because it precedes retry. At most two attempts means at
        // most about 30 seconds before a TimeoutException reaches the caller.
        return repository.getCardUrl(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // retryCount starts at 1 in RxJava, so only the first timeout leads to another
                    // attempt.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with retryCount of at most 1 returns true; all other
                        // errors end the stream.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppBean>, Observable<? extends BaseResponse<AppBean>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppBean>> call(BaseResponse<AppBean> appBeanBaseResponse) {
                        // Failures raised here sit after retry in the chain and go straight to the
                        // subscriber.
                        return appBeanBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
