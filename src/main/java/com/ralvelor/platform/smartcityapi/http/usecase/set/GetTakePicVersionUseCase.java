/*
 * Fetches take-pic data through getTakePic for a GetTakePicRequestEntity and delivers a
 * BaseResponse<TakePicResponseEntiy>. The request must emit within 15 seconds or it fails with a
 * TimeoutException. That failure is resubscribed once, and a second timeout ends the stream. Each
 * response is replaced by the observable its filterWebService returns, and compose applies the
 * executor scheduler transformer as the final step.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GetTakePicVersionUseCase extends UseCase<BaseResponse<TakePicResponseEntiy>, GetTakePicRequestEntity> {
    /**
     * Only the constructor assigns this field; nothing here guards against null.
     */
    private SetRepository repository;

    public GetTakePicVersionUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<TakePicResponseEntiy>> interactor(GetTakePicRequestEntity takePicRequestEntity) {
        // Worst case: two 15-second timeouts in a row, so the subscriber gets the error after
        // about 30 seconds.
        return repository.getTakePic(takePicRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only that TimeoutException, on the first attempt (count 1), leads to a
                        // resubscription; other failures pass through as they are.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<TakePicResponseEntiy>, Observable<? extends BaseResponse<TakePicResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<TakePicResponseEntiy>> call(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                        return takePicResponseEntiyBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
