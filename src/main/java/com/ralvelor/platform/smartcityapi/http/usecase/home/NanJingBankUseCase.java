/*
 * Requests a sign response from HomeRepository using the given request entity and emits it as a
 * BaseResponse. The observable is limited to 15 seconds per attempt and retried once when that
 * limit is hit. Each response is filtered through filterWebService, and the result is composed
 * with the SchedulersCompat executor transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NanJIngBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NanJingBankResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class NanJingBankUseCase extends UseCase<BaseResponse<NanJingBankResponseEntity>, NanJIngBankRequestEntity> {

    /**
     * Set once by the constructor; there is no setter, so the repository cannot change after
     * construction.
     */
    private HomeRepository repository;

    public NanJingBankUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<NanJingBankResponseEntity>> interactor(NanJIngBankRequestEntity parameters) {
        // The repository method is called a single time per interactor call; a retry reuses the
        // returned observable.
        return repository.getNanjingBankSign(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only the first failure can be retried (retryCount 1), and only when it
                        // is a TimeoutException; everything else is passed to the subscriber
                        // unchanged.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<NanJingBankResponseEntity>, Observable<? extends BaseResponse<NanJingBankResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<NanJingBankResponseEntity>> call(BaseResponse<NanJingBankResponseEntity> response) {
                        // A response that fails this check is not retried, since the filter runs
                        // after retry.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<NanJingBankResponseEntity>>applyExecutorSchedulers());
    }
}
