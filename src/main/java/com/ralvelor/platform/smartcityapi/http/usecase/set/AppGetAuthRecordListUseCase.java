/*
 * Fetches, through SetRepository.getAuthRecordList, a BaseResponse whose payload is a List of
 * AppAuthorizationResponseEntiy for a given AppAuthorizationRequestEntity. The repository stream
 * is bounded by a 15-second timeout, with one retry on timeout only. The whole list response then
 * goes through filterWebService as a single item, and SchedulersCompat supplies the executor
 * schedulers.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppAuthorizationRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class AppGetAuthRecordListUseCase extends UseCase<BaseResponse<List<AppAuthorizationResponseEntiy>>,AppAuthorizationRequestEntity> {



    private SetRepository repository;

    public AppGetAuthRecordListUseCase(SetRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<AppAuthorizationResponseEntiy>>> interactor(AppAuthorizationRequestEntity requestEntity) {
        return repository.getAuthRecordList(requestEntity)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // With RxJava's 1-based count this allows exactly one retry: for timeouts,
                        // count 1 maps to true and count 2 to false, and every other Throwable
                        // yields false.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<AppAuthorizationResponseEntiy>>, Observable<? extends BaseResponse<List<AppAuthorizationResponseEntiy>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<AppAuthorizationResponseEntiy>>> call(BaseResponse<List<AppAuthorizationResponseEntiy>> listBaseResponse) {
                        // The list is not split here; the one response maps to whatever items
                        // filterWebService's observable emits, kept in order by concatMap.
                        return listBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<AppAuthorizationResponseEntiy>>>applyExecutorSchedulers());
    }
}
