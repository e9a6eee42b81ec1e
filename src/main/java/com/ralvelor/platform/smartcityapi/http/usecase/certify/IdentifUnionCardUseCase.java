/*
 * Passes an IdentifUnionCardRequestEntity to the repository's idenfUnionCard method and emits a
 * BaseResponse holding a UnionCardResponseEntity. Like the other certify use cases, it limits each
 * attempt to 15 seconds and makes one more attempt only after a timeout. It then unwraps responses
 * with filterWebService and composes the SchedulersCompat transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.certify;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifUnionCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.certify.CertifyRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class IdentifUnionCardUseCase extends UseCase<BaseResponse<UnionCardResponseEntity>,IdentifUnionCardRequestEntity>{

    /**
     * Assigned once in the constructor; interactor reads it on each call.
     */
    private CertifyRepository repository;

    public IdentifUnionCardUseCase(CertifyRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<UnionCardResponseEntity>> interactor(IdentifUnionCardRequestEntity entity) {
        return repository.idenfUnionCard(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Trace: a TimeoutException with count 1 returns true and resubscribes;
                        // with count 2 it returns false and the error goes to the subscriber; any
                        // non-timeout error returns false immediately.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<UnionCardResponseEntity>, Observable<? extends BaseResponse<UnionCardResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<UnionCardResponseEntity>> call(BaseResponse<UnionCardResponseEntity> unionCardResponseEntityBaseResponse) {
                        return unionCardResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
