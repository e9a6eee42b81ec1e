/*
 * Sends a privacy status update through setPrivacyStatus and emits the server's
 * BaseResponse<PrivacyResponseEntiy>. The repository call has a 15-second timeout and gets one
 * more subscription if that first attempt times out. The response is then passed through
 * filterWebService via concatMap, and the executor scheduler transformer is applied last.
 * PrivacyStatusUseCase uses the same request and response types but calls getPrivacyStatus
 * instead.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.PrivacyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.PrivacyResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class PrivacySettingUseCase extends UseCase<BaseResponse<PrivacyResponseEntiy>, PrivacyRequestEntity> {
    /**
     * The constructor sets this, and interactor uses it on every call; a null value throws a
     * NullPointerException there.
     */
    private SetRepository repository;

    public PrivacySettingUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<PrivacyResponseEntiy>> interactor(PrivacyRequestEntity entity) {
        // If both the first attempt and the one retry time out, the subscriber sees the
        // TimeoutException after roughly 30 seconds.
        return repository.setPrivacyStatus(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Retrying is allowed only for a TimeoutException while the attempt count
                        // is at most 1; other errors end the stream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<PrivacyResponseEntiy>, Observable<? extends BaseResponse<PrivacyResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<PrivacyResponseEntiy>> call(BaseResponse<PrivacyResponseEntiy> response) {
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
