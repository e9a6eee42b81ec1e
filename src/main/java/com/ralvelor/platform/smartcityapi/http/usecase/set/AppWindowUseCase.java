/*
 * Requests SetRepository.appWindow with an AppConfigRequestEntity and yields a BaseResponse of
 * AppConfigResponseEntiy, the same request and response types AppConfigUseCase uses. The call is
 * limited to 15 seconds per attempt and repeated once on timeout. The response is then filtered
 * through its filterWebService, and SchedulersCompat moves the stream onto executor schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * ******************************************
 * <p>
 * <p>
 * Title: AppWindowUseCase
 * <p>
 * Description: START窗口配置参数
 * *******************************************
 */

public class AppWindowUseCase extends UseCase<BaseResponse<AppConfigResponseEntiy>,AppConfigRequestEntity> {


    private SetRepository repository;

    /**
     * The caller supplies the repository; this class builds no default and keeps no other state.
     */
    public AppWindowUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<AppConfigResponseEntiy>> interactor(AppConfigRequestEntity requestEntity) {
        return repository.appWindow(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Trace: a timeout on try one gives count 1, true, and a resubscription; a
                        // timeout on try two gives count 2, false, and the error is delivered. Any
                        // other error on try one gives false and is delivered at once.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<AppConfigResponseEntiy>, Observable<? extends BaseResponse<AppConfigResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<AppConfigResponseEntiy>> call(BaseResponse<AppConfigResponseEntiy> appConfigResponseEntiy) {
                        // Errors from this observable come after retry, so they reach the
                        // subscriber without a repeat.
                        return appConfigResponseEntiy.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<AppConfigResponseEntiy>>applyExecutorSchedulers());
    }
}
