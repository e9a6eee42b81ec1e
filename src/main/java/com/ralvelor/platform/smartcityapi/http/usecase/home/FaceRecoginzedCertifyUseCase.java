/*
 * Sends a face recognition certify result through HomeRepository and returns a BaseResponseEntity
 * response. Each attempt has a 15-second timeout and gets one more try after a timeout. The
 * response is then run through filterWebService, with threads chosen by SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeResultRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class FaceRecoginzedCertifyUseCase extends UseCase<BaseResponse<BaseResponseEntity>,FaceRecognizeResultRequestEntity>{

    /**
     * Assigned once in the constructor and read only by interactor.
     */
    private HomeRepository repository;

    public FaceRecoginzedCertifyUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(FaceRecognizeResultRequestEntity requestEntity) {
        // Each subscription has its own 15-second timeout, so in the worst case the call fails
        // after about 30 seconds.
        return repository.faceRecognizeCertifyResult(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // Because RxJava starts retryCount at 1, the first timeout triggers a second
                    // subscription and the second timeout stops the chain.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // True only for a TimeoutException with retryCount of at most 1; a timeout does
                        // not show whether the server stored the result.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                        // concatMap preserves response order, and its errors come after retry, so
                        // they are not retried.
                        return baseResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
