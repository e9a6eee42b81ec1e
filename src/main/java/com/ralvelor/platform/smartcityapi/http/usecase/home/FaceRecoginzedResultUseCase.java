/*
 * Writes a face scan result through insertFaceReognize on HomeRepository. Every attempt is limited
 * to 15 seconds and one timeout is retried. The BaseResponseEntity response then goes through
 * filterWebService, and SchedulersCompat applies scheduling to the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizResultRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 手机扫脸认证结果写入接口
 */

public class FaceRecoginzedResultUseCase extends UseCase<BaseResponse<BaseResponseEntity>,FaceRecognizResultRequestEntity> {

    /**
     * The only state this class holds; it is never reassigned and not checked for null.
     */
    private HomeRepository repository;

    public FaceRecoginzedResultUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(FaceRecognizResultRequestEntity requestEntity) {
        // Placing timeout before retry restarts the 15-second limit on the second attempt, for
        // about 30 seconds at worst.
        return repository.insertFaceReognize(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // retryCount is 1 on the first failure and 2 on the second, so this allows
                    // exactly one retry at most.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with retryCount of at most 1 is resubscribed; for
                        // this write, a timeout leaves open whether the server already stored the
                        // result.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                        // Errors from the Observable returned here reach the subscriber directly,
                        // without retry.
                        return baseResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
