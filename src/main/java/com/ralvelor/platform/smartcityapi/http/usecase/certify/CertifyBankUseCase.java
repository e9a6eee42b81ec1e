/*
 * Sends a CertifyBankRequestEntity through the repository's certifyBankCard call and emits the
 * resulting BaseResponse<BaseResponseEntity>. The chain runs the timeout, then a single
 * timeout-only retry, then filterWebService on each response, then the SchedulersCompat
 * transformer, and this order decides which failures are retried.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyBankRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyBankUseCase extends UseCase<BaseResponse<BaseResponseEntity>, CertifyBankRequestEntity> {

    private CertifyRepository repository;

    public CertifyBankUseCase(CertifyRepository repository){
        this.repository = repository;
    }
    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(CertifyBankRequestEntity certifyBankRequestEntity) {
        return repository.certifyBankCard(certifyBankRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Worked case: a call that stalls past 15 s twice gives counts 1 then 2,
                        // so the caller sees a TimeoutException after roughly 30 s; a failure of
                        // another type is never retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
                        return baseResponseBaseResponse.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
