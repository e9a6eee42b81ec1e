/*
 * Sends an AppAuthorizationRequestEntity through SetRepository.delAuthRecord and exposes the
 * result as a UseCase stream of BaseResponse of AppAuthorizationResponseEntiy. In order, the call
 * is time-limited, retried only on timeout, passed through the response's filterWebService, and
 * given executor schedulers by SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppAuthorizationRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppDelAuthRecordUseCase extends UseCase<BaseResponse<AppAuthorizationResponseEntiy>,AppAuthorizationRequestEntity> {



    private SetRepository repository;

    public AppDelAuthRecordUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppAuthorizationResponseEntiy>> interactor(AppAuthorizationRequestEntity requestEntity) {
        // The timeout sits before retry, so each resubscription starts a fresh 15-second window
        // for the repository observable rather than sharing one overall limit.
        return repository.delAuthRecord(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // For example, attempt one times out, the predicate sees count 1 and
                        // retries; attempt two times out, it sees 2 and the TimeoutException goes
                        // downstream. An error that is not a timeout is never retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppAuthorizationResponseEntiy>, Observable<? extends BaseResponse<AppAuthorizationResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppAuthorizationResponseEntiy>> call(BaseResponse<AppAuthorizationResponseEntiy> appAuthorizationResponseEntiy) {
                        return appAuthorizationResponseEntiy.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppAuthorizationResponseEntiy>>applyExecutorSchedulers());
    }
}
