/*
 * Searches apps by department for the given request entity and returns a BaseResponse holding a
 * List of AppBean. The call is wrapped in a 15-second timeout per attempt, with one retry after a
 * timeout only. The response is then passed through filterWebService, and the SchedulersCompat
 * executor schedulers are applied to the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppSearchByDepartmentUseCase extends UseCase<BaseResponse<List<AppBean>>,AppSearchRequestEntity> {

    /**
     * Holds the constructor-supplied repository. It is the single field here.
     */
    private HomeRepository repository;

    public AppSearchByDepartmentUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<AppBean>>> interactor(AppSearchRequestEntity appSearchRequestEntity) {
        // Timeout precedes retry, so each attempt is measured on its own. Two consecutive timeouts
        // end the stream after roughly 30 seconds.
        return repository.appSearchByDepartment(appSearchRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount is 1 for the first failure. A TimeoutException then allows
                        // one retry, the next timeout is final, and any other error is passed on
                        // unchanged.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<AppBean>>, Observable<? extends BaseResponse<List<AppBean>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<AppBean>>> call(BaseResponse<List<AppBean>> response) {
                        // Each response is swapped for the Observable filterWebService returns.
                        // Errors from it come after retry and are not retried.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<AppBean>>>applyExecutorSchedulers());
    }
}
