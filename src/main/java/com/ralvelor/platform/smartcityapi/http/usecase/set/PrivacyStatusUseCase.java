/*
 * Reads the privacy status for a PrivacyRequestEntity through getPrivacyStatus and emits a
 * BaseResponse<PrivacyResponseEntiy>. The repository observable is bounded by a 15-second timeout
 * and resubscribed once if that timeout fires. Each response then flows through the observable its
 * filterWebService returns, and the executor scheduler transformer is composed onto the whole
 * chain. The pipeline matches PrivacySettingUseCase except for the repository method.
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

/**
 * 获取隐私设置
 */
public class PrivacyStatusUseCase extends UseCase<BaseResponse<PrivacyResponseEntiy>, PrivacyRequestEntity> {
    /**
     * Only the constructor assigns this; interactor dereferences it on each call, so it must not
     * be null.
     */
    private SetRepository repository;

    public PrivacyStatusUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<PrivacyResponseEntiy>> interactor(PrivacyRequestEntity requestEntity) {
        // Two straight timeouts mean about 30 seconds pass before the subscriber gets the error:
        // one at 15 s with count 1, then one at 30 s with count 2.
        return repository.getPrivacyStatus(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A resubscription happens only for a TimeoutException with an attempt
                        // count of at most 1; any other error reaches the subscriber.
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
