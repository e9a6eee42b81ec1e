/*
 * Submits an AppAuthorizationRequestEntity through SetRepository.saveAuthRecord and yields its
 * BaseResponse of AppAuthorizationResponseEntiy as a UseCase stream. Order matters in the chain:
 * timeout comes first so retry can see the TimeoutException. Retry follows, then filterWebService
 * on each response, then the SchedulersCompat executor schedulers.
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

public class AppSaveAuthRecordUseCase extends UseCase<BaseResponse<AppAuthorizationResponseEntiy>,AppAuthorizationRequestEntity> {



    private SetRepository repository;

    public AppSaveAuthRecordUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppAuthorizationResponseEntiy>> interactor(AppAuthorizationRequestEntity requestEntity) {
        // If timeout were moved after retry, the predicate would never see its TimeoutException
        // and a stalled call would not be retried.
        return repository.saveAuthRecord(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // RxJava starts the retry count at 1, so this permits one repeat on
                        // timeout: at most two attempts of 15 seconds each.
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
