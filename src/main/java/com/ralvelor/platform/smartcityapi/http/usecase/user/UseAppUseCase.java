/*
 * Passes an AppCommentInfoRequestEntity to UserRepository.useApp and yields a BaseResponse of
 * BaseResponseEntity. The repository Observable is given a 15-second timeout and one retry on
 * timeout. It is then checked by filterWebService and scheduled through SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**application use increase
 */

public class UseAppUseCase extends UseCase<BaseResponse<BaseResponseEntity>, AppCommentInfoRequestEntity> {
    /**
     * Written once by the constructor and not null-checked. A null repository produces a
     * NullPointerException only when interactor executes.
     */
    private UserRepository repository;

    public UseAppUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(AppCommentInfoRequestEntity information) {
        // Because timeout precedes retry, the retried subscription is timed afresh at 15 seconds.
        // Two timeouts in a row mean roughly 30 seconds before the error reaches the subscriber.
        return repository.useApp(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // In RxJava 1 the first failure passes 1 and the next passes 2, which caps
                    // retries at one.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Resubscribes only for a TimeoutException while the count is at most 1.
                        // Other errors pass through.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> responseEntityBaseResponse) {
                        // This runs after retry, so a failure from filterWebService is delivered
                        // rather than retried. concatMap keeps responses in order.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
