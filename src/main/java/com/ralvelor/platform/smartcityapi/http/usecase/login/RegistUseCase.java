/*
 * Registers a user through the repository and returns the reply as an Rx stream. The caller's
 * password is first swapped for its MD5 digest. The call then gets a 15 second timeout, one retry
 * on timeout, a filterWebService pass per response, and schedulers from SchedulersCompat.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.login;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.base_component.utils.MD5Utils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.login.LoginRegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 注册的逻辑封装
 */
public class RegistUseCase extends UseCase<BaseResponse<BaseResponseEntity>, RegistRequestEntity> {
    private LoginRegisterRepository repository;

    public RegistUseCase(LoginRegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(RegistRequestEntity requestEntity) {
        // This mutates the caller's entity, so reusing one entity would hash a password that is
        // already hashed. Retries resubscribe further down the chain and do not run this line
        // again.
        requestEntity.setPassword(MD5Utils.getStringMD5(requestEntity.getPassword()));
        return repository.regist(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The count is 1 on the first failure, so one timeout is retried. A second
                        // timeout, or any other error, reaches the subscriber, roughly 30 seconds
                        // at worst.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Each response is replaced by the stream its filterWebService returns,
                        // and concatMap keeps them in arrival order.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
