/*
 * Runs a record search for a GetTakePicRequestEntity through searchRecords and emits a
 * BaseResponse<TakePicResponseEntiy>. The search observable gets a 15-second timeout and at most
 * one resubscription after a timeout. Each response then passes through the observable its
 * filterWebService returns, and the executor scheduler transformer is applied last. It uses the
 * same types as GetTakePicMineUseCase and GetTakePicVersionUseCase but a different repository
 * method.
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
 * 搜索记录
 */
public class SearchRecordsUseCase extends UseCase<BaseResponse<TakePicResponseEntiy>, GetTakePicRequestEntity> {
    /**
     * Set once in the constructor; interactor calls searchRecords on it each time, so null is not
     * allowed.
     */
    private SetRepository setRepositoy;

    public SearchRecordsUseCase(SetRepository setRepositoy) {
        this.setRepositoy = setRepositoy;
    }

    @Override
    protected Observable<BaseResponse<TakePicResponseEntiy>> interactor(GetTakePicRequestEntity entity) {
        // The entity goes to the repository unchanged. A search that never responds fails after
        // two 15-second windows, about 30 seconds in all.
        return setRepositoy.searchRecords(entity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with an attempt count of at most 1 is resubscribed;
                        // every other failure is passed on unchanged.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<TakePicResponseEntiy>, Observable<? extends BaseResponse<TakePicResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<TakePicResponseEntiy>> call(BaseResponse<TakePicResponseEntiy> takePicDetailResponseEntityBaseResponse) {
                        return takePicDetailResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
