/*
 * Logs in with a password. The request's password is replaced by its MD5Utils hash before
 * LoginRegisterRepository.pwdLogin is called. A response whose retCode matches the success
 * constant has its result saved via PersonInfoUtil.saveToken before filterWebService runs. The
 * call has a 15 second timeout, one retry on timeout, and the executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.login;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.DomainConstants;
import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @描述 ${密码登录}
 */
public class PWDLoginUseCase extends UseCase<BaseResponse<LoginResponseEntiy>,LoginRequestEntity>{

    /**
     * Repository set once by the constructor and used for every login request.
     */
    private LoginRegisterRepository repository;

    public PWDLoginUseCase(LoginRegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<LoginResponseEntiy>> interactor(LoginRequestEntity loginRequestEntity) {
        // The hash is written back into the entity while the chain is built, so a retry does not
        // hash again. Calling interactor twice with the same object would hash the hash.
        loginRequestEntity.setPassword(MD5Utils.getStringMD5(loginRequestEntity.getPassword()));
        // Timeout and retry cover only the repository call; token saving and filtering come after
        // them.
        return  repository.pwdLogin(loginRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // The first timeout arrives with count 1 and retries, and the second with 2
                    // stops, allowing two attempts of 15 seconds each. Other errors are not
                    // retried.
                    @Override
                    public Boolean call(Integer retryCount, Throwable e) {
                        //超时重连一次
                        return e instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<LoginResponseEntiy>, Observable<? extends BaseResponse<LoginResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<LoginResponseEntiy>> call(BaseResponse<LoginResponseEntiy> response) {
                        // Putting the constant first makes a null retCode yield false instead of
                        // throwing, and case is ignored.
                        if(DomainConstants.API_RESPONSE_CODE_SUCCESS.equalsIgnoreCase(response.getRetCode())){
                            // The token is saved before filtering, so it is already stored when
                            // the subscriber gets the result. A failed login code leaves saveToken
                            // uncalled.
                            PersonInfoUtil.saveToken(response.getResult());
                        }
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<LoginResponseEntiy>>applyExecutorSchedulers());
    }
}
