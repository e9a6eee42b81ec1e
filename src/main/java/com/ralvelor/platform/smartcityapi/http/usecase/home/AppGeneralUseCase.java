/*
 * Loads the home "general" menu data as an AppMenuResponseEntity through the repository. The call
 * is bounded by a 15-second timeout per attempt, with one retry allowed only after a timeout. The
 * response is then run through filterWebService, and the chain is given SchedulersCompat's
 * executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppGeneralUseCase extends UseCase<BaseResponse<AppMenuResponseEntity>, BaseRequestEntity> {

    /**
     * The repository injected through the constructor. It is the only state this use case keeps.
     */
    private HomeRepository repository;

    public AppGeneralUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppMenuResponseEntity>> interactor(BaseRequestEntity baseRequestEntity) {
        // getHomeGeneral takes no argument, so the request entity passed to interactor is not used
        // here. Timeout is placed before retry, so each attempt has its own 15-second limit.
        return repository.getHomeGeneral()
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The first failure arrives with count 1. A timeout then triggers one new
                        // attempt, a second timeout ends the stream, and non-timeout errors are
                        // delivered immediately.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppMenuResponseEntity>, Observable<? extends BaseResponse<AppMenuResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppMenuResponseEntity>> call(BaseResponse<AppMenuResponseEntity> appMenuResponseEntityBaseResponse) {
                        // Each raw response is replaced by the Observable filterWebService
                        // returns. Its errors come after retry and are not retried.
                        return appMenuResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppMenuResponseEntity>>applyExecutorSchedulers());

    }
}
