/*
 * Builds the stream for a file download. The repository's download observable gets the request
 * entity and a progress observer. It then gets a 15-second timeout, at most one resubscription
 * after a timeout, and finally the executor scheduler transformer. The result emits a File
 * directly, with no filterWebService step like the other use cases here.
 */
package com.ralvelor.platform.smartcityapi.http.usecase.set;

import com.ralvelor.platform.base_component.rx.SchedulersCompat;
import com.ralvelor.platform.smartcityapi.domain.file.FileDownLoadObserver;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileDownloadRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repository.set.SetRepository;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;

import java.io.File;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.functions.Func2;

public class FileDownLoadUseCase extends UseCase<File,FileDownloadRequestEntity> {
    private SetRepository repository;

    /**
     * The constructor sets this, and every interactor call passes the same object to downLoadFile.
     */
    private FileDownLoadObserver listener;

    public FileDownLoadUseCase(SetRepository repository, FileDownLoadObserver listener) {
        this.repository = repository;
        this.listener = listener;
    }

    @Override
    protected Observable<File> interactor(FileDownloadRequestEntity fileDownloadRequestEntity) {
        // Worked case: if a download never produces an item, the first timeout at 15 s gives count
        // 1 and resubscribes, and the second timeout gives count 2. The subscriber then gets the
        // TimeoutException about 30 seconds after subscribing.
        return repository.downLoadFile(fileDownloadRequestEntity,listener)
                .timeout(15, TimeUnit.SECONDS)
                .retry(new Func2<Integer, Throwable, Boolean>() {
                    @Override
                    public Boolean call(Integer retryCount, Throwable throwable) {
                        // Only a TimeoutException on the first attempt (count 1) is resubscribed;
                        // every other error reaches the subscriber unchanged.
                        return throwable instanceof TimeoutException && retryCount <= 1;
                    }
                })
                .compose(SchedulersCompat.applyExecutorSchedulers());
    }
}
