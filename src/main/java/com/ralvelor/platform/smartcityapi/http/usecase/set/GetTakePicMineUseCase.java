/*
 * Fetches take-pic data for a GetTakePicRequestEntity through getTakePicMine and emits a
 * BaseResponse<TakePicResponseEntiy>. The repository observable gets a 15-second timeout and at
 * most one resubscription when that timeout fires. Each response is then flattened through its
 * filterWebService observable, and the executor scheduler transformer is applied to the whole
 * chain. GetTakePicVersionUseCase and SearchRecordsUseCase use the same request and response types
 * but call other repository methods.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 获取"我的图拍"数据
 */
public class GetTakePicMineUseCase extends UseCase<BaseResponse<TakePicResponseEntiy>, GetTakePicRequestEntity> {
    /**
     * Set only in the constructor; a null value makes interactor throw a NullPointerException.
     */
    private SetRepository repository;

    public GetTakePicMineUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<TakePicResponseEntiy>> interactor(GetTakePicRequestEntity entity) {
        // The entity goes straight to the repository; it is neither checked nor copied here.
        return repository.getTakePicMine(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Resubscription is limited to timeouts with an attempt count of at most 1, and
                        // it resubscribes to the same observable built from entity.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<TakePicResponseEntiy>, Observable<? extends BaseResponse<TakePicResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<TakePicResponseEntiy>> call(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                        return takePicResponseEntiyBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
