/*
 * Sends a TakePicRequestEntity through updateTakePic and emits the resulting
 * BaseResponse<TakePicResponseEntiy>. Its request type differs from the GetTakePicRequestEntity
 * used by the fetch use cases. The repository call has a 15-second timeout and one resubscription
 * on a timeout. Each response is then flattened through its filterWebService observable, and the
 * executor scheduler transformer is applied to the whole chain last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.TakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class UpdateTakePicVersionUseCase extends UseCase<BaseResponse<TakePicResponseEntiy>, TakePicRequestEntity> {
    /**
     * Only the constructor sets this; if it is null, interactor throws a NullPointerException on
     * its first use.
     */
    private SetRepository repository;

    public UpdateTakePicVersionUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<TakePicResponseEntiy>> interactor(TakePicRequestEntity entity) {
        // The entity is passed on without validation. An update that never answers ends with a
        // TimeoutException after about 30 seconds, after two 15-second windows.
        return repository.updateTakePic(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only timeouts with an attempt count of at most 1 are resubscribed; all other
                        // errors pass straight to the subscriber.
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
