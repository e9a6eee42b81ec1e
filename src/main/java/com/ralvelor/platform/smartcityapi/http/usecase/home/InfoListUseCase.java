/*
 * Loads info list data via HomeRepository.getInfoList using the request entity, through a timeout,
 * a single timeout retry, response filtering and then scheduler composition. The order matters:
 * timeout must come before retry so a retry gets a new timer. Filtering must come after retry so
 * server-side rejections are not repeated.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.InfoListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class InfoListUseCase extends UseCase<BaseResponse<InfoListResponseEntity>, InfoListRequestEntity> {


    /**
     * Only dependency; holds no per-request state.
     */
    private HomeRepository repository;

    public InfoListUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<InfoListResponseEntity>> interactor(InfoListRequestEntity parameters) {
        return repository.getInfoList(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Example: the first attempt times out, call(1, TimeoutException) is true,
                        // and the chain resubscribes. The second attempt times out, call(2, ...)
                        // is false, and the TimeoutException is emitted. Any non-timeout error
                        // returns false at once.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<InfoListResponseEntity>, Observable<? extends BaseResponse<InfoListResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<InfoListResponseEntity>> call(BaseResponse<InfoListResponseEntity> response) {
                        // Each response is replaced by whatever observable filterWebService
                        // returns; concatMap keeps responses in arrival order.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<InfoListResponseEntity>>applyExecutorSchedulers());
    }
}
