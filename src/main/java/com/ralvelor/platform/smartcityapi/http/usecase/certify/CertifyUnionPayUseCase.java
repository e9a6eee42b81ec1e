/*
 * Sends a CertifyUnionPayRequestEntity through the repository's certifyUnionPay method and emits a
 * BaseResponse<BaseResponseEntity>. Each attempt may wait up to 15 seconds, and a timeout earns
 * one more attempt. Every response is passed through filterWebService before the SchedulersCompat
 * transformer is composed on.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyUnionPayRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyUnionPayUseCase extends UseCase<BaseResponse<BaseResponseEntity>, CertifyUnionPayRequestEntity> {


    private CertifyRepository repository;

    public CertifyUnionPayUseCase(CertifyRepository repository){
        // No null check is made on repository; a null value surfaces as a NullPointerException the
        // first time interactor runs.
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(CertifyUnionPayRequestEntity entity) {
        return repository.certifyUnionPay(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Worst-case timing: two timeouts mean about 30 seconds before the
                        // TimeoutException reaches the caller, since the second failure has
                        // retryCount 2 and is not retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
                        return baseResponseBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
