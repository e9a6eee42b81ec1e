/*
 * Sends a ChangeCardRequestEntity through SetRepository.changeCardInfo and returns the
 * BaseResponse of ChangeCardResponseEntiy as a UseCase observable. The chain times each attempt
 * out after 15 seconds and retries once, only for that timeout. It then passes the response
 * through filterWebService and applies the SchedulersCompat executor schedulers last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.ChangeCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.ChangeCardResponseEntiy;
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
 * Title: ChangeCardUseCase
 * <p>
 * Description: 更换绑定银行卡
 * *******************************************
 */

public class ChangeCardUseCase extends UseCase<BaseResponse<ChangeCardResponseEntiy>,ChangeCardRequestEntity> {

    private SetRepository repository;

    public ChangeCardUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<ChangeCardResponseEntiy>> interactor(ChangeCardRequestEntity requestEntity) {
        // A timeout retry resubscribes to this repository observable, so any work it does on
        // subscription is done again for the second attempt.
        return repository.changeCardInfo(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // For example, no reply in 15 seconds gives count 1 and a retry; no reply
                        // again gives count 2, and the subscriber gets TimeoutException after
                        // roughly 30 seconds.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<ChangeCardResponseEntiy>, Observable<? extends BaseResponse<ChangeCardResponseEntiy>>>() {
                    @Override
                    public Observable<? extends BaseResponse<ChangeCardResponseEntiy>> call(BaseResponse<ChangeCardResponseEntiy> changeCardResponseEntiy) {
                        // Only a response that arrived inside the timeout reaches this step.
                        return changeCardResponseEntiy.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<ChangeCardResponseEntiy>>applyExecutorSchedulers());
    }
}
