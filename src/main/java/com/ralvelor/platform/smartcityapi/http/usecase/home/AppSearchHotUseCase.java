/*
 * Fetches hot search data for the given request entity as a HotSearchResponseEntity response. Each
 * attempt times out after 15 seconds without an item, and a single timeout is retried once. The
 * response is passed through filterWebService, and SchedulersCompat's executor schedulers are
 * applied last so they cover every stage.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppSearchHotUseCase extends UseCase<BaseResponse<HotSearchResponseEntity>,AppSearchRequestEntity> {

    /**
     * The repository injected by the constructor. It is kept for the lifetime of the use case and
     * never replaced.
     */
    private HomeRepository repository;

    public AppSearchHotUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<HotSearchResponseEntity>> interactor(AppSearchRequestEntity appSearchRequestEntity) {
        // timeout sits above retry, so each resubscription gets a fresh 15 seconds. Example: a
        // stall at 15 s is retried, and a second stall at about 30 s ends the stream.
        return repository.appSearchHot(appSearchRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The count starts at 1. Only a TimeoutException on the first failure
                        // returns true, so non-timeout errors and second timeouts are passed
                        // downstream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<HotSearchResponseEntity>, Observable<? extends BaseResponse<HotSearchResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<HotSearchResponseEntity>> call(BaseResponse<HotSearchResponseEntity> response) {
                        // concatMap keeps output in order. Errors from filterWebService arrive
                        // after retry and are not retried.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<HotSearchResponseEntity>>applyExecutorSchedulers());
    }
}
