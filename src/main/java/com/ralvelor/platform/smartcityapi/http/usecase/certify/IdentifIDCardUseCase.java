/*
 * Sends an IdentifIDCardRequestEntity through the repository's idenfIDCard method and emits a
 * BaseResponse carrying an IDCardResponseEntity. The chain caps each wait at 15 seconds and
 * retries once on timeout. It then runs filterWebService on every response and finishes with the
 * SchedulersCompat transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class IdentifIDCardUseCase extends UseCase<BaseResponse<IDCardResponseEntity>, IdentifIDCardRequestEntity> {

    private CertifyRepository repository;

    public IdentifIDCardUseCase(CertifyRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<IDCardResponseEntity>> interactor(IdentifIDCardRequestEntity entity) {
        // Because timeout precedes retry, the resubscription started by retry runs under its own
        // fresh 15-second timer.
        return repository.idenfIDCard(entity).timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount is 1 after the first failure, so at most one retry happens,
                        // and only for a TimeoutException.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<IDCardResponseEntity>, Observable<? extends BaseResponse<IDCardResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<IDCardResponseEntity>> call(BaseResponse<IDCardResponseEntity> idCardResponseEntityBaseResponse) {
                        // Placed after retry, so a response rejected here is not re-requested.
                        return idCardResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
