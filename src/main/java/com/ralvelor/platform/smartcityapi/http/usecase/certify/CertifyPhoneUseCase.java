/*
 * Submits a CertifyPhoneRequestEntity through the repository's certifyPhone method and yields a
 * BaseResponse<BaseResponseEntity>. The wait for the repository is capped at 15 seconds per
 * attempt, with one extra attempt on timeout. The response is then handed to filterWebService
 * before the SchedulersCompat transformer wraps the chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyPhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyPhoneUseCase extends UseCase<BaseResponse<BaseResponseEntity>, CertifyPhoneRequestEntity> {

    private CertifyRepository repository;

    public CertifyPhoneUseCase(CertifyRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(CertifyPhoneRequestEntity entity) {
        return repository.certifyPhone(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Returning true resubscribes; since retryCount starts at 1, this allows
                        // exactly two attempts in total when both time out.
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
