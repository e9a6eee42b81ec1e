/*
 * Uploads through SetRepository.fileAttachUpload, passing a FileUploadRequestEntity together with
 * a ProgressRequestListener fixed at construction, and yields a BaseResponse holding a List of
 * FileUploadResponseEntiy. The chain adds a 15-second timeout, one retry on timeout,
 * filterWebService on the response, and the SchedulersCompat executor schedulers. Besides the
 * repository it keeps the listener, which every upload this instance runs shares.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func1;
import rx.functions.Func2;

public class FileAttatchUploadUseCase extends UseCase<BaseResponse<List<FileUploadResponseEntiy>>,FileUploadRequestEntity> {


    private SetRepository repository;
    /**
     * Handed unchanged to every repository call, including the resubscription after a timeout; a
     * null here is passed through as is.
     */
    private ProgressRequestListener listener;

    public FileAttatchUploadUseCase(SetRepository repository,ProgressRequestListener listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    protected Observable<BaseResponse<List<FileUploadResponseEntiy>>> interactor(FileUploadRequestEntity requestEntity) {
        // The timeout runs until the response item arrives, so everything the repository
        // observable does before emitting its response must fit within 15 seconds per attempt.
        return repository.fileAttachUpload(requestEntity, listener)
                .timeout(15L, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // A first timeout gives count 1 and a retry; a second gives count 2 and is
                        // delivered, as is any error that is not a timeout.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .concatMap(new Func1<BaseResponse<List<FileUploadResponseEntiy>>, Observable<? extends BaseResponse<List<FileUploadResponseEntiy>>>>() {
                    @Override
                    public Observable<? extends BaseResponse<List<FileUploadResponseEntiy>>> call(BaseResponse<List<FileUploadResponseEntiy>> fileUploadResponseEntiyBaseResponse) {
                        // The whole list response is one item here, and an error from this
                        // observable reaches the subscriber without a retry.
                        return fileUploadResponseEntiyBaseResponse.filterWebService();
                    }
                })
                .compose(SchedulersCompat.<BaseResponse<List<FileUploadResponseEntiy>>>applyExecutorSchedulers());
    }
}
