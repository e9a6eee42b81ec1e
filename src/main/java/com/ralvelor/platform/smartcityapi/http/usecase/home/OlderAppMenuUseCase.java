/*
 * Fetches an AppMenuResponseEntity from HomeRepository.getOlderAppMenu, taking only a
 * BaseRequestEntity. The result travels through a 15-second timeout, a retry limited to one
 * TimeoutException and the response's filterWebService. The SchedulersCompat executor transformer
 * is applied last.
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

public class OlderAppMenuUseCase extends UseCase<BaseResponse<AppMenuResponseEntity>, BaseRequestEntity> {

    /**
     * Assigned in the constructor; a null here surfaces as a NullPointerException only when
     * interactor runs.
     */
    private HomeRepository repository;

    public OlderAppMenuUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppMenuResponseEntity>> interactor(BaseRequestEntity parameters) {
        // Called once per interactor call; retry resubscribes to this observable instead of
        // invoking the repository again.
        return repository.getOlderAppMenu(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // retryCount is 1 on the first failure, so a single timeout is retried and
                        // a second is delivered; non-timeout errors are never retried.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppMenuResponseEntity>, Observable<? extends BaseResponse<AppMenuResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppMenuResponseEntity>> call(BaseResponse<AppMenuResponseEntity> response) {
                        // Runs after retry, so rejections from this check are final.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppMenuResponseEntity>>applyExecutorSchedulers());
    }
}
