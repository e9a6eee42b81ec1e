/*
 * Uploads a list of files and delivers the server's list-of-strings response. The repository
 * upload observable gets the files and a progress listener, then a 15-second timeout and one
 * resubscription on timeout. Each response then goes through its filterWebService observable, and
 * the executor scheduler transformer comes last. Filtering comes after retry, so an error raised
 * by filterWebService is not retried.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

@Deprecated
public class FileUploadUseCase extends UseCase<BaseResponse<List<String>>, List<File>> {
    private SetRepository repository;

    /**
     * Set once in the constructor and passed unchanged to fileUpload on every interactor call.
     */
    private ProgressRequestListener listener;

    public FileUploadUseCase(SetRepository repository, ProgressRequestListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    protected Observable<BaseResponse<List<String>>> interactor(List<File> list) {
        // The list goes to the repository as it is; this method does no null or empty check of its
        // own.
        return repository.fileUpload(list,listener)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // The count is 1 at the first failure, so a first timeout resubscribes and
                        // a second timeout (count 2) ends the stream.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<String>>, Observable<? extends BaseResponse<List<String>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<String>>> call(BaseResponse<List<String>> listBaseResponse) {
                        return listBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
