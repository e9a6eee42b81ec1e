/*
 * Fetches the information linking a user to a company from LegalRepository.getLegalUserInfo for a
 * company request. Each attempt is limited to 15 seconds, and one retry is allowed when that
 * timeout fires. The response then goes through filterWebService and the SchedulersCompat executor
 * transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.legal;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.CompanyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalUserInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.legal.LegalRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @描述 ${个人与法人关联信息}
 */
public class LegalUserInfoUseCase extends UseCase<BaseResponse<LegalUserInfoResponseEntity>,CompanyRequestEntity>{

    /**
     * Repository set once by the constructor; interactor reads it on every call.
     */
    private LegalRepository repository;

    public LegalUserInfoUseCase(LegalRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<LegalUserInfoResponseEntity>> interactor(CompanyRequestEntity companyRequestEntity) {
        // The retry resubscribes to the timed-out upstream, so the clock restarts for the second
        // attempt. filterWebService sits outside that loop.
        return  repository.getLegalUserInfo(companyRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // RxJava passes 1 for the first failure and 2 for the second, so retryCount <=
                    // 1 allows one retry. Only a TimeoutException qualifies; any other error goes
                    // straight to the subscriber.
                    @Override
                    public Boolean call(Integer retryCount, Throwable e) {
                        //超时重连一次
                        return e instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<LegalUserInfoResponseEntity>, Observable<? extends BaseResponse<LegalUserInfoResponseEntity>>>() {
                    @Override
                    public Observable<? extends BaseResponse<LegalUserInfoResponseEntity>> call(BaseResponse<LegalUserInfoResponseEntity> response) {
                        // Swaps each response for the Observable it builds, in arrival order. An
                        // error produced here is not retried.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<LegalUserInfoResponseEntity>>applyExecutorSchedulers());
    }
}
