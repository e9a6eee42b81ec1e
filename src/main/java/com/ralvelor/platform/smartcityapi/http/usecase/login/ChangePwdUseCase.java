/*
 * Changes the password. Both the current and the new password in the request are replaced by their
 * MD5Utils hashes before LoginRegisterRepository.changepwd is called. The call then runs under a
 * 15 second timeout, one retry on timeout, filterWebService, and the executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.login;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.ChangePwdRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @描述 ${修改密码}
 */
public class ChangePwdUseCase extends UseCase<BaseResponse<BaseResponseEntity>,ChangePwdRequestEntity>{

    private LoginRegisterRepository repository;

    public ChangePwdUseCase(LoginRegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(ChangePwdRequestEntity changePwdRequestEntity) {
        // Hashing runs while the chain is built, not on subscription, so a timeout retry does not
        // hash again.
        changePwdRequestEntity.setPassword(MD5Utils.getStringMD5(changePwdRequestEntity.getPassword()));
        // The entity is changed in place and afterwards holds hashes, so calling again with the
        // same object hashes the hashes.
        changePwdRequestEntity.setNewPassword(MD5Utils.getStringMD5(changePwdRequestEntity.getNewPassword()));
        return repository.changepwd(changePwdRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // The first failure arrives with count 1 and retries, and the second with 2
                    // stops. The limit is two attempts, and only for TimeoutException.
                    @Override
                    public Boolean call(Integer retryCount, Throwable e) {
                        //超时重连一次
                        return e instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Runs after the retry, so errors from filterWebService reach the
                        // subscriber at once, in response order.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
