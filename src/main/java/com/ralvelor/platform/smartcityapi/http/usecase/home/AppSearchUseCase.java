/*
 * Runs an app search for the given request entity through the repository's appSeach call and
 * returns an AppSearchResponseEntity response. Each attempt must produce an item within 15
 * seconds, and one extra attempt follows a timeout. Each response then goes through
 * filterWebService, and SchedulersCompat's executor schedulers wrap the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppSearchUseCase extends UseCase<BaseResponse<AppSearchResponseEntity>,AppSearchRequestEntity> {

    /**
     * Assigned once by the constructor. A null repository fails only when interactor is called.
     */
    private HomeRepository repository;

    public AppSearchUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppSearchResponseEntity>> interactor(AppSearchRequestEntity appSearchRequestEntity) {
        // Because timeout comes before retry, each attempt gets its own 15-second window. Placing
        // filterWebService after retry keeps its errors out of the retry check.
        return repository.appSeach(appSearchRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The first failure has count 1, so exactly one TimeoutException is
                        // retried. A second timeout, or any other exception, ends the stream with
                        // that error.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppSearchResponseEntity>, Observable<? extends BaseResponse<AppSearchResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppSearchResponseEntity>> call(BaseResponse<AppSearchResponseEntity> response) {
                        // Downstream receives whatever this Observable emits or fails with, in the
                        // order concatMap preserves.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppSearchResponseEntity>>applyExecutorSchedulers());
    }
}
