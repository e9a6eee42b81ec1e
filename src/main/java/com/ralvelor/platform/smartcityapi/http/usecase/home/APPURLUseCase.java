/*
 * Fetches the H5 app URL response from the repository for the given request entity. A 15-second
 * timeout applies to each attempt, and one extra attempt follows only a timeout. Each response
 * then passes through filterWebService, and the SchedulersCompat executor schedulers wrap the
 * result.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.H5AppUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class APPURLUseCase extends UseCase<BaseResponse<H5AppUrlResponseEntity>, APPURLRequestEntity> {

    /**
     * Holds the repository given to the constructor. No copy is made and nothing checks it for
     * null.
     */
    private HomeRepository repository;

    public APPURLUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<H5AppUrlResponseEntity>> interactor(APPURLRequestEntity appurlRequestEntity) {
        // timeout comes before retry, so the limit restarts on every resubscription. Worked case:
        // two slow attempts fail at about 15 s and then about 30 s, and the error is delivered
        // after the second.
        return repository.getH5AppUrl(appurlRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The predicate gets the attempt number starting at 1, so only the first
                        // TimeoutException is retried. Errors of any other type are never retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<H5AppUrlResponseEntity>, Observable<? extends BaseResponse<H5AppUrlResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<H5AppUrlResponseEntity>> call(BaseResponse<H5AppUrlResponseEntity> h5AppUrlResponseEntityBaseResponse) {
                        // Runs after retry, so a failure produced here reaches the subscriber at
                        // once. concatMap forwards this Observable's items in order.
                        return h5AppUrlResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<H5AppUrlResponseEntity>>applyExecutorSchedulers());
    }
}
