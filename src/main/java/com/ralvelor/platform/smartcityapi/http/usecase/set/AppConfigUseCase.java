/*
 * Runs the SetRepository appConfig request for an AppConfigRequestEntity and hands back its
 * BaseResponse of AppConfigResponseEntiy. The repository observable gets a 15-second timeout and
 * is resubscribed once if that timeout fires. Each response that gets through is replaced by the
 * observable its own filterWebService returns. The SchedulersCompat executor transformer sets the
 * schedulers last. The injected repository is the only state held.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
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
 * Title: AppConfigUseCase
 * <p>
 * Description: 动态配置
 * *******************************************
 */

public class AppConfigUseCase extends UseCase<BaseResponse<AppConfigResponseEntiy>,AppConfigRequestEntity> {


    private SetRepository repository;

    public AppConfigUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppConfigResponseEntiy>> interactor(AppConfigRequestEntity requestEntity) {
        return repository.appConfig(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // RxJava counts failures from 1. A first timeout gives 1 and is retried; a
                        // second gives 2 and ends the stream, so a subscriber can wait about 30
                        // seconds before seeing a TimeoutException. Any other error passes through
                        // at once.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppConfigResponseEntiy>, Observable<? extends BaseResponse<AppConfigResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppConfigResponseEntiy>> call(BaseResponse<AppConfigResponseEntiy> appConfigResponseEntiy) {
                        // This step comes after retry and timeout, so errors this observable
                        // raises are neither retried nor cut off after 15 seconds.
                        return appConfigResponseEntiy.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppConfigResponseEntiy>>applyExecutorSchedulers());
    }
}
