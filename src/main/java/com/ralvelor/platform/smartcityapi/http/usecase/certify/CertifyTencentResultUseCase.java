/*
 * Calls the repository's getTencentResult method with a FaceCertfyTencentRequestEntity and emits a
 * BaseResponse<String>. It shares its request type with CertifyTencentFaceIdUseCase but returns a
 * String payload. It uses the same timeout, retry, filter and transformer chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyTencentRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyTencentResultUseCase extends UseCase<BaseResponse<String>,FaceCertfyTencentRequestEntity>{
    private CertifyRepository repository;

    public CertifyTencentResultUseCase(CertifyRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<String>> interactor(FaceCertfyTencentRequestEntity faceCertfyTencentRequestEntity) {
        // If getTencentResult emits nothing for 15 seconds, timeout signals a TimeoutException
        // that the retry predicate below can act on.
        return repository.getTencentResult(faceCertfyTencentRequestEntity).timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only TimeoutException qualifies, so errors raised inside the repository
                        // call are delivered to the subscriber on the first failure.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<String>, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> call(BaseResponse<String> stringBaseResponse) {
                        // Each String response flows on only as the Observable that
                        // filterWebService gives back.
                        return stringBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
