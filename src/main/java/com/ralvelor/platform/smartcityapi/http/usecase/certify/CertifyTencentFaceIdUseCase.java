/*
 * Calls the repository's getTencentFaceId method with a FaceCertfyTencentRequestEntity and emits a
 * BaseResponse carrying a FaceCertifyTencentResponseEntity. A stalled call is abandoned after 15
 * seconds and tried once more, while other errors pass straight through. Each delivered response
 * is run through filterWebService before the SchedulersCompat transformer is applied.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyTencentRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyTencentFaceIdUseCase extends UseCase<BaseResponse<FaceCertifyTencentResponseEntity>,FaceCertfyTencentRequestEntity>{
    /**
     * Supplied through the constructor; this use case holds no other state.
     */
    private CertifyRepository repository;

    public CertifyTencentFaceIdUseCase(CertifyRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<FaceCertifyTencentResponseEntity>> interactor(FaceCertfyTencentRequestEntity faceCertfyTencentRequestEntity) {
        // The timeout is chained directly on the repository Observable, so it watches only the
        // repository's emissions and not the later filterWebService step.
        return repository.getTencentFaceId(faceCertfyTencentRequestEntity).timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Counts start at 1: a timeout on attempt one retries, and a timeout on
                        // attempt two gives up.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<FaceCertifyTencentResponseEntity>, Observable<? extends BaseResponse<FaceCertifyTencentResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<FaceCertifyTencentResponseEntity>> call(BaseResponse<FaceCertifyTencentResponseEntity> faceCertifyTencentResponseEntityBaseResponse) {
                        return faceCertifyTencentResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
