/*
 * Requests app sort data for the given request entity through the repository and returns an
 * AppsortResponseEntity response. Each attempt is limited to 15 seconds, with one retry after a
 * timeout only. The response passes through filterWebService, and the SchedulersCompat executor
 * schedulers are composed in at the end of the chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppsortRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppSortUseCase extends UseCase<BaseResponse<AppsortResponseEntity>,AppsortRequestEntity> {

    /**
     * The constructor-supplied repository. It is not null-checked and not reassigned.
     */
    private HomeRepository repository;

    public AppSortUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppsortResponseEntity>> interactor(AppsortRequestEntity appsortRequestEntity) {
        // The order is request, timeout, retry, filterWebService, schedulers. With timeout before
        // retry, two timed-out attempts fail after about 30 seconds instead of 15.
        return repository.getAppSort(appsortRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount is 1 on the first failure and 2 on the next. Only the first
                        // TimeoutException returns true, so there are never more than two
                        // attempts.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppsortResponseEntity>, Observable<? extends BaseResponse<AppsortResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppsortResponseEntity>> call(BaseResponse<AppsortResponseEntity> response) {
                        // concatMap forwards each response's filterWebService Observable in order.
                        // Errors here come after retry and are not retried.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppsortResponseEntity>>applyExecutorSchedulers());
    }
}
