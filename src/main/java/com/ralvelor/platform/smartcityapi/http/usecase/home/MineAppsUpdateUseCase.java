/*
 * Sends a change request for the mine-apps list through HomeRepository.changeMineApps and returns
 * a BaseResponseEntity. The chain applies a 15-second timeout and one retry restricted to
 * TimeoutException. It then filters responses through filterWebService and applies the
 * SchedulersCompat executor transformer last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class MineAppsUpdateUseCase extends UseCase<BaseResponse<BaseResponseEntity>, MineAppsUpdateRequestEntity> {

    /**
     * Held for the lifetime of the use case and used by interactor on each execution.
     */
    private HomeRepository repository;

    public MineAppsUpdateUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(MineAppsUpdateRequestEntity parameters) {
        // changeMineApps is invoked once here; the retry resubscribes to the returned observable
        // rather than calling the repository again.
        return repository.changeMineApps(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Worked case: a timeout on attempt one gives call(1, TimeoutException) =
                        // true and a resubscribe. A timeout on attempt two gives call(2, ...) =
                        // false, and the error is delivered.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Rejections produced here bypass retry because this step runs after it.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
