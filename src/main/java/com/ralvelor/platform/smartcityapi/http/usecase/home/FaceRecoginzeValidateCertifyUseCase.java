/*
 * Calls faceReognizeValidate on HomeRepository with a plain BaseRequestEntity and yields a
 * SocialfaceValidateResponseEntity response. Each attempt times out after 15 seconds and one
 * timeout is retried. The result is filtered through filterWebService and scheduled by
 * SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.SocialfaceValidateResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class FaceRecoginzeValidateCertifyUseCase extends UseCase<BaseResponse<SocialfaceValidateResponseEntity>
        ,BaseRequestEntity> {

    /**
     * Set once by the constructor with no null check; a null value fails only when interactor is
     * called.
     */
    private HomeRepository repository;

    public FaceRecoginzeValidateCertifyUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<SocialfaceValidateResponseEntity>> interactor(BaseRequestEntity requestEntity) {
        // timeout is applied per attempt because it comes before retry. Two timeouts add up to
        // about 30 seconds before the error surfaces.
        return repository.faceReognizeValidate(requestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // Attempts are numbered from 1, so retryCount 1 is the first failure, which is
                    // retried, and retryCount 2 is not.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with retryCount of at most 1 is resubscribed; any
                        // other error ends the stream.
                        if (throwable instanceof TimeoutException && retryCount <= 1) {
                            return true;
                        }
                        return false;
                    }
                })
                .concatMap(new Func1<BaseResponse<SocialfaceValidateResponseEntity>, Observable<? extends BaseResponse<SocialfaceValidateResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<SocialfaceValidateResponseEntity>> call(BaseResponse<SocialfaceValidateResponseEntity> socialfaceValidateResponseEntityBaseResponse) {
                        // This sits downstream of retry, so errors coming from filterWebService's
                        // Observable are never retried.
                        return socialfaceValidateResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
