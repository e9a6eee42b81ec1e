/*
 * Calls registerSocialResult and returns its reply, typed as BaseResponseEntity, as an Rx stream.
 * A 15 second timeout guards each attempt, and a timeout is retried a single time. Each reply goes
 * through filterWebService, and SchedulersCompat applies the schedulers after the other steps.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.register;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterSocialResultRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.register.RegisterRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * 社保实名认证
 */
public class RegisterSocialResultUseCase extends UseCase<BaseResponse<BaseResponseEntity>, RegisterSocialResultRequestEntity> {
    /**
     * Set by the constructor, and interactor reads it each time it builds a chain.
     */
    private RegisterRepository repository;

    public RegisterSocialResultUseCase(RegisterRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<BaseResponseEntity>> interactor(RegisterSocialResultRequestEntity requestEntity) {
        return repository.registerSocialResult(requestEntity).timeout(
                15,
                TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Both conditions must hold, so a TimeoutException at count 1 is retried,
                        // one at count 2 is not, and other errors never are.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                }).concatMap(new Func1<BaseResponse<BaseResponseEntity>, Observable<? extends BaseResponse<BaseResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<BaseResponseEntity>> call(BaseResponse<BaseResponseEntity> response) {
                        // Nothing is checked or stored here, and the output is whatever
                        // filterWebService yields for each reply.
                        return response.filterWebService();
                    }
                }).compose(SchedulersCompat.<BaseResponse<BaseResponseEntity>>applyExecutorSchedulers());
    }
}
