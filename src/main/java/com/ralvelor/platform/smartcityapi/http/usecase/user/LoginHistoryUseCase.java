/*
 * Loads the login history list through UserRepository, taking a plain BaseRequestEntity as input.
 * The call is limited to 15 seconds per attempt, with one retry on timeout. The list response is
 * then routed through filterWebService, and the SchedulersCompat executor transformer is applied
 * to the resulting chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.LoginHistoryResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class LoginHistoryUseCase extends UseCase<BaseResponse<List<LoginHistoryResponseEntiy>>, BaseRequestEntity> {

    /**
     * Injected through the constructor and used only by interactor, which assumes it is non-null.
     */
    private UserRepository repository;

    public LoginHistoryUseCase(UserRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<LoginHistoryResponseEntiy>>> interactor(BaseRequestEntity requestEntity) {
        // Retry sits after timeout, so each of the at most two attempts gets its own 15-second
        // limit.
        return repository.getLoginHistory(requestEntity).timeout(15, TimeUnit.SECONDS).retry(new Func2<Integer, Throwable, Boolean>() {
            @Override
            public Boolean call(Integer retryCount, Throwable throwable) {
                // Count 1 on the first failure lets one timeout resubscribe. Count 2 stops
                // retrying, and errors other than timeouts are never retried.
                return (throwable instanceof TimeoutException) && retryCount <= 1;
            }
        }).concatMap(new Func1<BaseResponse<List<LoginHistoryResponseEntiy>>, Observable<? extends BaseResponse<List<LoginHistoryResponseEntiy>>>>() {
            @Override
            public Observable<? extends BaseResponse<List<LoginHistoryResponseEntiy>>> call(BaseResponse<List<LoginHistoryResponseEntiy>> listBaseResponse) {
                // concatMap keeps emission order and hands the whole response, list included, to
                // filterWebService.
                return listBaseResponse.filterWebService();
            }
        }).compose(SchedulersCompat.<BaseResponse<List<LoginHistoryResponseEntiy>>>applyExecutorSchedulers());
    }
}
