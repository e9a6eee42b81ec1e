/*
 * Submits a FaceCertfyCmccRequestEntity via the repository's faceCertifyCmcc method and emits a
 * BaseResponse<String>. The repository Observable is limited to 15 seconds per attempt and retried
 * once, on timeout only. It is then filtered through filterWebService before the SchedulersCompat
 * transformer is applied.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class FaceCertifyCmccUseCase extends UseCase<BaseResponse<String>, FaceCertfyCmccRequestEntity> {

    private CertifyRepository repository;

    public FaceCertifyCmccUseCase(CertifyRepository repository){
        this.repository = repository;
    }


    @Override
    protected Observable<BaseResponse<String>> interactor(FaceCertfyCmccRequestEntity entity) {
        return repository.faceCertifyCmcc(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A second timeout is not retried because retryCount is then 2, and
                        // non-timeout errors fail on the first try.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<String>, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> call(BaseResponse<String> stringBaseResponse) {
                        return stringBaseResponse.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
