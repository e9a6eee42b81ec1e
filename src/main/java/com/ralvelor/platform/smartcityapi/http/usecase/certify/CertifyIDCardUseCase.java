/*
 * Forwards a CertifyIDCardRequestEntity to the repository's certifyIDCard method and returns the
 * response as an Observable of BaseResponse<BaseResponseEntity>. A 15-second timeout triggers at
 * most one resubscription, and each response that arrives is unwrapped by filterWebService.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyIDCardUseCase extends UseCase<BaseResponse<BaseResponseEntity>, CertifyIDCardRequestEntity> {

    /**
     * Set once by the constructor and read on every interactor call, so the same repository serves
     * every request made through this instance.
     */
    private CertifyRepository repository;

    public CertifyIDCardUseCase(CertifyRepository repository){
        this.repository = repository;
    }
    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(CertifyIDCardRequestEntity entity) {
        return repository.certifyIDCard(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
                        return baseResponseBaseResponse.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
