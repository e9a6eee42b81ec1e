/*
 * Queries a face scan code through checkFaceReognize on HomeRepository. Each attempt may take up
 * to 15 seconds and one timed-out attempt is tried again. The FaceRecognizedResponseEntity
 * response then passes through filterWebService, and SchedulersCompat schedules the chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 手机扫脸码查询
 */
public class FaceRecoginzedUseCase extends UseCase<BaseResponse<FaceRecognizedResponseEntity>
        ,FaceRecognizeRequestEntity> {

    /**
     * Assigned only in the constructor; interactor reads it on each call.
     */
    private HomeRepository repository;

    public FaceRecoginzedUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<FaceRecognizedResponseEntity>> interactor(FaceRecognizeRequestEntity requestEntity) {
        // The timeout applies to each subscription separately, so two attempts can take about 30
        // seconds in total before failing.
        return repository.checkFaceReognize(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava passes 1 for the first failure, so only that first timeout causes a
                    // resubscription.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Returns true only for a TimeoutException while retryCount is at most 1;
                        // every other error goes downstream.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<FaceRecognizedResponseEntity>, Observable<? extends BaseResponse<FaceRecognizedResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<FaceRecognizedResponseEntity>> call(BaseResponse<FaceRecognizedResponseEntity> response) {
                        // This runs after retry, so an error from filterWebService's Observable is
                        // passed on without another attempt.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
