/*
 * Passes a GetTakePicRequestEntity to SetRepository.delMyTakePicAnyway and returns a BaseResponse
 * of BaseResponseEntity as a UseCase stream. Each attempt is bounded by a 15-second timeout, and a
 * timeout causes one resubscription. The response then runs through filterWebService, and the
 * SchedulersCompat executor transformer sets the schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * ******************************************
 * <p>
 * <p>
 * Title: DelMyTakePicAnywayUseCase
 * <p>
 * Description: 删除用户指定的拍照任务
 * *******************************************
 */

public class DelMyTakePicAnywayUseCase extends UseCase<BaseResponse<BaseResponseEntity>,GetTakePicRequestEntity> {



    private SetRepository repository;

    public DelMyTakePicAnywayUseCase(SetRepository repository) {
        this.repository = repository;
    }

    /**
     * Builds a new chain for every request entity; the instance itself holds only the repository.
     */
    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(GetTakePicRequestEntity requestEntity) {
        return repository.delMyTakePicAnyway(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // RxJava supplies count 1 on the first failure, so a first timeout is
                        // retried and a second one, at count 2, is delivered. Other errors are
                        // delivered at once.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // This sits after retry, so a failure reported here does not trigger
                        // another attempt.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
