/*
 * Loads a list of companies from LegalRepository.getLegalBusinesses using a generic base request.
 * It follows the same network policy as its sibling use cases: a 15 second timeout, one retry on
 * timeout, filterWebService on each response, and the executor schedulers last.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.legal;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.legal.LegalRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

/**
 * @描述 ${获取已经认证的企业}
 */
public class LegalCompaniesUseCase extends UseCase<BaseResponse<List<LegalComapnyResponseEntity>>,BaseRequestEntity>{

    /**
     * Repository set by the constructor; the use case keeps no other state between calls.
     */
    private LegalRepository repository;

    public LegalCompaniesUseCase(LegalRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<LegalComapnyResponseEntity>>> interactor(BaseRequestEntity baseRequestEntity) {
        // The timeout sits inside what retry resubscribes to, so the second attempt gets a fresh
        // 15 seconds.
        return  repository.getLegalBusinesses(baseRequestEntity)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    // For integers, retryCount < 2 is the same test as <= 1. The first failure
                    // (count 1) retries and the second (count 2) ends the stream with the
                    // TimeoutException.
                    @Override
                    public Boolean call(Integer retryCount, Throwable e) {
                        //超时重连一次
                        return e instanceof TimeoutException && retryCount < 2;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<LegalComapnyResponseEntity>>, Observable<? extends BaseResponse<List<LegalComapnyResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<LegalComapnyResponseEntity>>> call(BaseResponse<List<LegalComapnyResponseEntity>> response) {
                        // Each list response is replaced by its own filtered Observable. concatMap
                        // keeps the emissions in order, and because it runs after retry its errors
                        // are not retried.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<LegalComapnyResponseEntity>>>applyExecutorSchedulers());
    }
}
