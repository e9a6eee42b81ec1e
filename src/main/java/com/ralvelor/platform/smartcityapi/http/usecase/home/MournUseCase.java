/*
 * Obtains a MournResponseEntity from HomeRepository.getMourn using a plain BaseRequestEntity. Each
 * attempt is limited to 15 seconds, and a single timeout is retried once. The response then goes
 * through filterWebService and the SchedulersCompat executor transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MournResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MournUseCase extends UseCase<BaseResponse<MournResponseEntity>, BaseRequestEntity> {

    /**
     * Injected once and read by interactor; nothing else in the class changes it.
     */
    private HomeRepository repository;

    public MournUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<MournResponseEntity>> interactor(BaseRequestEntity parameters) {
        // getMourn runs when interactor is called; the chain below wraps its observable without
        // calling the repository again.
        return repository.getMourn(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // With retryCount beginning at 1, this allows exactly one retry, and only
                        // for TimeoutException.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<MournResponseEntity>, Observable<? extends BaseResponse<MournResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<MournResponseEntity>> call(BaseResponse<MournResponseEntity> response) {
                        // Runs downstream of retry, so an error emitted here goes straight to the
                        // subscriber.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<MournResponseEntity>>applyExecutorSchedulers());
    }
}
