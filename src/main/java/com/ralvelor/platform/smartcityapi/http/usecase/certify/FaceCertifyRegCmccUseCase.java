/*
 * Calls the repository's registerCertifyCmcc method with a FaceCertfyRegCmccRequestEntity and
 * emits a BaseResponse holding a FaceCertifyRegCmccResponseEntity. The reply is awaited for at
 * most 15 seconds per attempt, with one resubscription after a timeout. Each response then goes
 * through filterWebService, and the SchedulersCompat transformer is composed onto the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyRegCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyRegCmccResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class FaceCertifyRegCmccUseCase extends UseCase<BaseResponse<FaceCertifyRegCmccResponseEntity>, FaceCertfyRegCmccRequestEntity>{


    /**
     * Given in the constructor and used by every interactor call of this instance.
     */
    private CertifyRepository repository;

    public FaceCertifyRegCmccUseCase(CertifyRepository repository){
        this.repository = repository;
    }


    @Override
    protected Observable<BaseResponse<FaceCertifyRegCmccResponseEntity>> interactor(FaceCertfyRegCmccRequestEntity faceCertfyRegCmccRequestEntity) {
        return repository.registerCertifyCmcc(faceCertfyRegCmccRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // For instance, a first attempt that times out (count 1) is repeated,
                        // while an error of any other type, even at count 1, ends the stream at
                        // once.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<FaceCertifyRegCmccResponseEntity>, Observable<? extends BaseResponse<FaceCertifyRegCmccResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<FaceCertifyRegCmccResponseEntity>> call(BaseResponse<FaceCertifyRegCmccResponseEntity> faceCertifyRegCmccResponseEntityBaseResponse) {
                        // Responses reach the caller only in the form filterWebService returns, in
                        // upstream order.
                        return faceCertifyRegCmccResponseEntityBaseResponse.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
