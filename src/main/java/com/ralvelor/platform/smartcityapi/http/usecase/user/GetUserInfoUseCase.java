/*
 * Fetches user info through UserRepository. On a success code it stores the result locally, and on
 * any other code it calls PersonInfoUtil.exit; either way the response then goes to
 * filterWebService. Each attempt has a 15-second timeout, a timeout is retried once, and the
 * SchedulersCompat executor transformer wraps the assembled chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class GetUserInfoUseCase extends UseCase<BaseResponse<UserInfoResponseEntiy>, UserInfoRequestEntity> {

    private UserRepository repository;

    public GetUserInfoUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<UserInfoResponseEntiy>> interactor(UserInfoRequestEntity requestEntity) {
        // Retry wraps the timed source, so a retried call is timed again from zero.
        return repository.getUserInfo(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // The count is 1 at the first failure, so only one timeout is retried. Any other
                // error passes straight through.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<UserInfoResponseEntiy>, Observable<? extends BaseResponse<UserInfoResponseEntiy>>>() {
            @Override
            public Observable<? extends BaseResponse<UserInfoResponseEntiy>> call(BaseResponse<UserInfoResponseEntiy> baseResponse) {
                // The constant sits on the left, so a null retCode does not throw and falls into
                // the exit branch.
                if (DomainConstants.API_RESPONSE_CODE_SUCCESS.equalsIgnoreCase(baseResponse.getRetCode())) {
                    PersonInfoUtil.saveUserInfo(baseResponse.getResult());
                } else {
                    PersonInfoUtil.exit();
                }
                // Saving or exiting has already happened by this point, whatever filterWebService
                // then emits.
                return baseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<UserInfoResponseEntiy>>applyExecutorSchedulers());
    }
}
