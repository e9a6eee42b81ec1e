/*
 * Runs the full app search for the given request entity and returns an AppSearchResponseEntity
 * response. Each attempt must yield an item within 15 seconds, and a timed-out attempt is tried
 * once more. Each response is passed through filterWebService, and the chain gets
 * SchedulersCompat's executor schedulers.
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

public class AppSearchAllUseCase extends UseCase<BaseResponse<AppSearchResponseEntity>,AppSearchRequestEntity> {

    /**
     * The repository given to the constructor. It is not null-checked and not reassigned.
     */
    private HomeRepository repository;

    public AppSearchAllUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppSearchResponseEntity>> interactor(AppSearchRequestEntity appSearchRequestEntity) {
        // Because timeout comes before retry, the 15-second limit restarts on the second attempt.
        // A search that times out twice fails after about 30 seconds in total.
        return repository.appSearchAll(appSearchRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The predicate sees the attempt number starting at 1, so only the first
                        // TimeoutException causes a resubscription. Other error types are never
                        // retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppSearchResponseEntity>, Observable<? extends BaseResponse<AppSearchResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppSearchResponseEntity>> call(BaseResponse<AppSearchResponseEntity> response) {
                        // filterWebService runs after retry, so its errors go straight to the
                        // subscriber. concatMap forwards its output in order.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppSearchResponseEntity>>applyExecutorSchedulers());
    }
}
