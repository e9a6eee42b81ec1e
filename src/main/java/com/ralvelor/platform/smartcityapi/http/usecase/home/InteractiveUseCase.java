/*
 * Requests the interactive menu entries from HomeRepository.getInteractiveMenu and emits them as a
 * BaseResponse holding a list. Each attempt is limited to 15 seconds, and the request is repeated
 * only after a timeout and only once. Each response's filterWebService decides what is emitted.
 * SchedulersCompat's executor transformer is applied last so it covers the whole chain.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.home;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InteractiveResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class InteractiveUseCase extends UseCase<BaseResponse<List<InteractiveResponseEntity>>, BaseRequestEntity> {

    private HomeRepository repository;

    public InteractiveUseCase(HomeRepository repository) {
        this.repository = repository;
    }

    @Override
    protected Observable<BaseResponse<List<InteractiveResponseEntity>>> interactor(BaseRequestEntity parameters) {
        // The repository is called once per interactor invocation; the retry below resubscribes to
        // that same observable rather than calling the repository again.
        return repository.getInteractiveMenu(parameters)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // True only for a TimeoutException on the first failure (retryCount 1);
                        // any other throwable, or a second timeout, ends the stream with that
                        // error.
                        return (throwable instanceof TimeoutException) && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<InteractiveResponseEntity>>, Observable<? extends BaseResponse<List<InteractiveResponseEntity>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<InteractiveResponseEntity>>> call(BaseResponse<List<InteractiveResponseEntity>> response) {
                        // Applied per response after the retry, so its outcome is final.
                        return response.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<InteractiveResponseEntity>>>applyExecutorSchedulers());
    }
}
