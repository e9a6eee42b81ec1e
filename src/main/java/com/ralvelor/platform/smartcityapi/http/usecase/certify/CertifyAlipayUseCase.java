/*
 * Runs the repository's certifyAlipay request for a BaseRequestEntity and emits a
 * BaseResponse<BaseResponseEntity>. Each attempt is bounded by a 15-second timeout, and only a
 * timeout earns one retry. Each response then passes through its own filterWebService before the
 * SchedulersCompat transformer is applied.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyAlipayUseCase extends UseCase<BaseResponse<BaseResponseEntity>, BaseRequestEntity> {

    private CertifyRepository repository;

    /**
     * The repository must be non-null; it is stored without a check, so a null one fails only when
     * interactor is called.
     */
    public CertifyAlipayUseCase(CertifyRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(BaseRequestEntity data) {
        return repository.certifyAlipay(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // RxJava counts failures from 1, so the first timeout (count 1)
                        // resubscribes and a second (count 2) lets the TimeoutException through;
                        // any other error is passed on at once.
                        return  throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseBaseResponse) {
                        return baseResponseBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
