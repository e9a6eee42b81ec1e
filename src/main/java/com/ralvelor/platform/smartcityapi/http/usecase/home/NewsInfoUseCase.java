/*
 * Loads news items from HomeRepository.getNewsInfo for the given request and emits them as a list
 * inside a BaseResponse. The chain order carries the logic: the 15-second timeout sits before
 * retry so the single allowed retry also gets a full window. filterWebService sits after retry so
 * its errors are final, and SchedulersCompat's executor transformer is applied last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NewsInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class NewsInfoUseCase extends UseCase<BaseResponse<List<NewsInfoResponseEntity>>, NewsInfoRequestEntity> {

    /**
     * Shared by every interactor call; no request data is kept on the instance.
     */
    private HomeRepository repository;

    public NewsInfoUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<NewsInfoResponseEntity>>> interactor(NewsInfoRequestEntity parameters) {
        return repository.getNewsInfo(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Example: two consecutive timeouts produce call(1, e) = true, then
                        // call(2, e) = false, so the caller sees a TimeoutException after up to
                        // about 30 seconds.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<NewsInfoResponseEntity>>, Observable<? extends BaseResponse<List<NewsInfoResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<NewsInfoResponseEntity>>> call(BaseResponse<List<NewsInfoResponseEntity>> response) {
                        // concatMap subscribes to each filtered observable in turn, preserving
                        // response order.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<NewsInfoResponseEntity>>>applyExecutorSchedulers());
    }
}
