/*
 * Sends an UpdateUserInfoRequestEntity through UserRepository.updateUserInfo and yields a
 * BaseResponse of BaseResponseEntity. The call is subject to a 15-second timeout with one retry on
 * timeout. Each response is then passed through filterWebService, and the schedulers come from
 * SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UpdateUserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class UpdateUserInfoUseCase extends UseCase<BaseResponse<BaseResponseEntity>, UpdateUserInfoRequestEntity> {
    /**
     * Assigned only in the constructor, with no null check. A null repository leads to a
     * NullPointerException when interactor runs.
     */
    private UserRepository repository;

    public UpdateUserInfoUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(UpdateUserInfoRequestEntity information) {
        // timeout comes before retry, so a retry calls updateUserInfo again with a new 15-second
        // limit. If both attempts stall, the TimeoutException arrives after about 30 seconds.
        return repository.updateUserInfo(information)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava 1 supplies 1 for the first failure and 2 for the second, so only one
                    // resubscription is possible.
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException with the count at most 1 resubscribes. Anything
                        // else goes to the subscriber.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> responseEntityBaseResponse) {
                        // Placed after retry, so an error from filterWebService goes to the
                        // subscriber without another attempt.
                        return responseEntityBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
