/*
 * Fetches app update data for an AppUpdateRequestEntity and emits it as a
 * BaseResponse<AppUpdateResponseEntiy>. The repository call is limited to 15 seconds and
 * resubscribed at most once on a timeout. Each response is then replaced by its filterWebService
 * observable, and the executor scheduler transformer comes last. A failure from filterWebService
 * reaches the subscriber without any retry, because it occurs below the retry operator.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GetAppVersionUseCase extends UseCase<BaseResponse<AppUpdateResponseEntiy>, AppUpdateRequestEntity> {
    /**
     * Only the constructor assigns this; if it is null, interactor throws a NullPointerException
     * when it calls appUdate.
     */
    private SetRepository repository;

    public GetAppVersionUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppUpdateResponseEntiy>> interactor(AppUpdateRequestEntity entity) {
        // A server that never answers gets two 15-second windows, so the TimeoutException reaches
        // the subscriber about 30 seconds after subscription.
        return repository.appUdate(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with an attempt count of at most 1 is resubscribed;
                        // any other error goes straight downstream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppUpdateResponseEntiy>, Observable<? extends BaseResponse<AppUpdateResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppUpdateResponseEntiy>> call(BaseResponse<AppUpdateResponseEntiy> appUpdateResponseEntiyBaseResponse) {
                        return appUpdateResponseEntiyBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
