/*
 * Gets a BaseResponse of ShareInfoResponseEntity for a ShareInfoRequestEntity from
 * UserRepository.getShareInfo. The chain adds a 15-second timeout with one retry on timeout, runs
 * the response's filterWebService check, and takes its schedulers from SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ShareInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.ShareInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class ShareInfoUseCase extends UseCase<BaseResponse<ShareInfoResponseEntity>, ShareInfoRequestEntity> {
    /**
     * Set by the constructor only, with no null check. A null repository surfaces as a
     * NullPointerException inside interactor.
     */
    private UserRepository repository;

    public ShareInfoUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<ShareInfoResponseEntity>> interactor(ShareInfoRequestEntity information) {
        // Because timeout is before retry, each attempt is timed separately at 15 seconds. Two
        // stalled attempts delay the TimeoutException to about 30 seconds.
        return repository.getShareInfo(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava 1 passes 1 on the first error and 2 on the next, so only one retry
                    // occurs. Non-timeout errors are not retried.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Resubscribes only for a TimeoutException while the count is at most 1.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<ShareInfoResponseEntity>, Observable<? extends BaseResponse<ShareInfoResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<ShareInfoResponseEntity>> call(BaseResponse<ShareInfoResponseEntity> responseEntityBaseResponse) {
                        // This follows retry, so errors produced by filterWebService reach the
                        // subscriber directly. concatMap preserves response order.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
