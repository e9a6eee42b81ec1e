/*
 * Retrieves the list of info types from HomeRepository.getInfoType, taking a plain
 * BaseRequestEntity. The response flows through a 15-second timeout, a one-shot retry on
 * TimeoutException, the response's filterWebService check and the SchedulersCompat executor
 * transformer, in that order.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class InfoTypeUseCase extends UseCase<BaseResponse<List<InfoTypeResponseEntity>>, BaseRequestEntity> {

    /**
     * Provided by the caller and kept for the lifetime of the use case.
     */
    private HomeRepository repository;

    public InfoTypeUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<InfoTypeResponseEntity>>> interactor(BaseRequestEntity parameters) {
        return repository.getInfoType(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Written as retryCount < 2 but equivalent to <= 1 for integers. With
                        // RxJava 1 counting failures from 1, only the first timeout is retried,
                        // giving at most two 15-second attempts. That is up to roughly 30 seconds
                        // before the error surfaces.
                        return (throwable instanceof TimeoutException) && retryCount < 2;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<InfoTypeResponseEntity>>, Observable<? extends BaseResponse<List<InfoTypeResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<InfoTypeResponseEntity>>> call(BaseResponse<List<InfoTypeResponseEntity>> response) {
                        // Sits after retry, so a response rejected here ends the stream without a
                        // new attempt.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<InfoTypeResponseEntity>>>applyExecutorSchedulers());
    }
}
