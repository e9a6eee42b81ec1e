/*
 * Fetches a result for a TEFPRequestEntity from the repository's getTEFPResult method, where the
 * payload is a plain String inside BaseResponse. The stream uses the same 15-second timeout,
 * single timeout retry and filterWebService step as the other certify use cases in this package.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.TEFPRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyTEFPUseCase extends UseCase<BaseResponse<String>,TEFPRequestEntity>{
    private CertifyRepository repository;

    public CertifyTEFPUseCase(CertifyRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<String>> interactor(TEFPRequestEntity entity) {
        return repository.getTEFPResult(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Example: a first TimeoutException arrives with retryCount 1 and is
                        // retried; a second arrives with 2 and ends the stream with that error.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<String>, Observable<? extends BaseResponse<String>>>() {
                    @Override
                    public Observable<? extends BaseResponse<String>> call(BaseResponse<String> stringBaseResponse) {
                        // The String response is replaced by whatever Observable filterWebService
                        // returns for it.
                        return stringBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
