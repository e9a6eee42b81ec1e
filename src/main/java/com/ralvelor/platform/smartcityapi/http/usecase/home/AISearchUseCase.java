/*
 * Sends the AI search request through the repository and returns one Observable for it. Each
 * attempt is cut off after 15 seconds with no item, and a timed-out attempt is tried once more.
 * Each response then goes through its own filterWebService step, and the SchedulersCompat executor
 * schedulers are applied last so they cover the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AISearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AISearchResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AISearchUseCase extends UseCase<BaseResponse<AISearchResponseEntity>,AISearchRequestEntity> {

    /**
     * Set once by the constructor and never reassigned. It is not null-checked, so a null
     * repository only fails when interactor runs.
     */
    private HomeRepository repository;
    public AISearchUseCase(HomeRepository repository){
        this.repository=repository;
    }


    @Override
    protected Observable<BaseResponse<AISearchResponseEntity>> interactor(AISearchRequestEntity entity){
        // The order matters. Timeout sits before retry, so each attempt gets a fresh 15 seconds.
        // filterWebService sits after retry, so an error it raises is passed on and not retried.
        return repository.searchAI(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The count is 1 on the first failure. One timeout leads to one
                        // resubscription, a second timeout ends the stream with the
                        // TimeoutException, and any other error passes straight through.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AISearchResponseEntity>, Observable<? extends BaseResponse<AISearchResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AISearchResponseEntity>> call(BaseResponse<AISearchResponseEntity> iBaseResponse) {
                        // concatMap keeps responses in order. Downstream sees whatever this
                        // returned Observable emits or fails with, not the raw response.
                        return iBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AISearchResponseEntity>>applyExecutorSchedulers());
    }
}
