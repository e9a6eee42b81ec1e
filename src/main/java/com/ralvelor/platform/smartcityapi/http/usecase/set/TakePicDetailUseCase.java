/*
 * Fetches a single take-pic detail through getTakePicDetail and emits it as a
 * BaseResponse<TakePicResponseEntiy.RowsBean>, not a full TakePicResponseEntiy. The repository
 * observable is bounded by a 15-second timeout and resubscribed at most once after a timeout. Each
 * response is replaced by the observable its filterWebService returns. The executor scheduler
 * transformer is composed onto the chain last, after all other operators.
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
 * 图拍详情
 */
public class TakePicDetailUseCase extends UseCase<BaseResponse<TakePicResponseEntiy.RowsBean>, GetTakePicRequestEntity> {
    /**
     * Set only in the constructor; interactor needs it to be non-null on every call.
     */
    private SetRepository repository;

    public TakePicDetailUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<TakePicResponseEntiy.RowsBean>> interactor(GetTakePicRequestEntity takePicRequestEntity) {
        // Worked timing: the first timeout at 15 s has count 1 and resubscribes, and the second at
        // about 30 s has count 2 and is delivered as the error.
        return repository.getTakePicDetail(takePicRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with an attempt count of at most 1 leads to a
                        // resubscription; any other error is delivered unchanged.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<TakePicResponseEntiy.RowsBean>, Observable<? extends BaseResponse<TakePicResponseEntiy.RowsBean>>>() {
                    @Override
                    public Observable<? extends BaseResponse<TakePicResponseEntiy.RowsBean>> call(BaseResponse<TakePicResponseEntiy.RowsBean> takePicDetailResponseEntityBaseResponse) {
                        return takePicDetailResponseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
