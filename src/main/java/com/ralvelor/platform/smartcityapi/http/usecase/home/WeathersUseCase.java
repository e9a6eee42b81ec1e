/*
 * Requests weather data from HomeRepository.getWeathers for the given entity. The call is limited
 * to 15 seconds, retried once only on timeout, passed response by response through
 * filterWebService, and then composed with the SchedulersCompat executor transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.WeatherRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.WeatherResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @描述 ${获取天气}
 */
public class WeathersUseCase extends UseCase<BaseResponse<WeatherResponseEntity>,WeatherRequestEntity>{

    private HomeRepository repository;

    public WeathersUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<WeatherResponseEntity>> interactor(WeatherRequestEntity weatherRequestEntity) {
        // Timeout and retry come before concatMap, so they cover only the repository call. An
        // error raised by filterWebService is not retried.
        return  repository.getWeathers(weatherRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava numbers failures from 1. A first timeout (1) resubscribes and a
                    // second (2) passes the error on, so there are at most two attempts, about 30
                    // seconds in all. Any other error is not retried.
                    @Override
                    public Boolean call(Integer retryCount, Throwable e) {
                        //超时重连一次
                        return e instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<WeatherResponseEntity>, Observable<? extends BaseResponse<WeatherResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<WeatherResponseEntity>> call(BaseResponse<WeatherResponseEntity> response) {
                        // Each response is swapped for the Observable it builds, and concatMap
                        // keeps them in arrival order.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<WeatherResponseEntity>>applyExecutorSchedulers());
    }
}
