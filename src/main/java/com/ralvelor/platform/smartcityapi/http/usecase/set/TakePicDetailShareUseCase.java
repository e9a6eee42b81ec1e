/*
 * Fetches share details for a GetTakePicRequestEntity through takePicDetailShare and emits a
 * BaseResponse<TakePicShareResponseEntiy>. The repository call must emit within 15 seconds, and a
 * timeout is resubscribed once before the error is passed on. Each response is then flattened
 * through its filterWebService observable. Compose adds the executor scheduler transformer as the
 * final step around everything above it.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicShareResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 图拍分享详情
 */
public class TakePicDetailShareUseCase extends UseCase<BaseResponse<TakePicShareResponseEntiy>, GetTakePicRequestEntity> {
    /**
     * Only the constructor assigns this; there is no null check, so a null repository fails when
     * interactor runs.
     */
    private SetRepository repository;

    public TakePicDetailShareUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<TakePicShareResponseEntiy>> interactor(GetTakePicRequestEntity takePicRequestEntity) {
        // The request entity is forwarded without checks. Two timeouts in a row bring the
        // subscriber a TimeoutException about 30 seconds after subscribing.
        return repository.takePicDetailShare(takePicRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A resubscription is allowed only for a TimeoutException while the
                        // attempt count is at most 1; other errors end the stream at once.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<TakePicShareResponseEntiy>, Observable<? extends BaseResponse<TakePicShareResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<TakePicShareResponseEntiy>> call(BaseResponse<TakePicShareResponseEntiy> response) {
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
