/*
 * Resets a password through the repository and returns the reply as an Rx stream. Only the new
 * password field is replaced by its MD5 digest before sending. The call then gets a 15 second
 * timeout, one retry after a timeout, a filterWebService pass per response, and schedulers from
 * SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.login;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RestpwdRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 重置密码
 */
public class ResetpwdUseCase extends UseCase<BaseResponse<BaseResponseEntity>, RestpwdRequestEntity> {
    private LoginRegisterRepository repository;

    public ResetpwdUseCase(LoginRegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(RestpwdRequestEntity requestEntity) {
        // The digest is written back into the caller's entity, so the same entity must not be
        // passed in again. Other fields go out unchanged.
        requestEntity.setNewpassword(MD5Utils.getStringMD5(requestEntity.getNewpassword()));
        return repository.resetpwd(requestEntity).timeout(
                15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The first failure arrives with count 1 and the second with 2, so a
                        // single timeout is retried and the next one is not. Non-timeout errors
                        // are never retried.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // concatMap waits for each filtered stream to finish before it handles the
                        // next response.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
