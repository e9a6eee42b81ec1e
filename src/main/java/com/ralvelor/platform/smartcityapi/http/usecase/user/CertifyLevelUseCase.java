/*
 * Loads a list of CertifyLevelResponseEntiy through the repository's certifyLevel, sending a plain
 * BaseRequestEntity. The list arrives wrapped in one BaseResponse. The chain adds a 15-second
 * timeout per attempt, one retry on timeout only, a filterWebService pass on each wrapped list,
 * and the SchedulersCompat executor transformer.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.user;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class CertifyLevelUseCase extends UseCase<BaseResponse<List<CertifyLevelResponseEntiy>>,BaseRequestEntity> {

    private UserRepository repository;
    public CertifyLevelUseCase(UserRepository repository){
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<CertifyLevelResponseEntiy>>> interactor(BaseRequestEntity data) {
        // With timeout ahead of retry, a caller can wait up to about 30 seconds before receiving
        // the final TimeoutException.
        return  repository.certifyLevel(data)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only the first timeout (count 1) is retried; errors of other types go
                        // downstream at once.
                        return (throwable instanceof TimeoutException) && (retryCount <= 1);
                    }
                })
                .concatMap(new Func1<BaseResponse<List<CertifyLevelResponseEntiy>>, Observable<? extends BaseResponse<List<CertifyLevelResponseEntiy>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<CertifyLevelResponseEntiy>>> call(BaseResponse<List<CertifyLevelResponseEntiy>> listBaseResponse) {
                        // Acts on the whole wrapped list at once, not on its single entries.
                        return listBaseResponse.filterWebService();
                    }
                }).compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
