/*
 * Calls SetRepository.closeAccount with a CloseAccountRequestEntity and yields a BaseResponse
 * carrying a BaseResponseEntity. The repository stream gets a 15-second timeout and one retry on
 * timeout. The response then goes through filterWebService, and SchedulersCompat supplies the
 * executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.CloseAccountRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CloseAccountUseCase extends UseCase<BaseResponse<BaseResponseEntity>, CloseAccountRequestEntity> {

    private SetRepository setRepository;

    public CloseAccountUseCase(SetRepository setRepository) {
        this.setRepository = setRepository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(CloseAccountRequestEntity entity) {
        // Timeout comes before retry, so the predicate below receives the TimeoutException and
        // each retry gets a new 15-second window.
        return setRepository.closeAccount(entity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Any error other than TimeoutException ends the stream with that error,
                        // and so does a timeout on the second attempt (count 2).
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                        // This runs after retry, so a failure it reports closes the stream without
                        // another closeAccount attempt.
                        return baseResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
