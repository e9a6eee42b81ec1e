/*
 * Drives the identity-card photo step for IIdentityCardPhotoView: it advances to the next fragment
 * and uploads the chosen photos. uploadFile sends the files through a new FileAttatchUploadUseCase
 * and turns the returned attach ids into one comma-separated string for onUploadSuccess. On a
 * loading error it calls onDialogCancel after BaseObserver's own handling.
 */
package com.ralvelor.smartcity.features.corporateauthentication.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.corporateauthentication.view.IIdentityCardPhotoView;

import java.io.File;
import java.util.List;

public class IdentityCardPhotoPresenter extends MvpBasePresenter<IIdentityCardPhotoView> {

    @Override
    public void initialize() {

    }

    /**
     * Asks the view to show the next fragment. Unlike the other view calls here, an exception is
     * swallowed without printing.
     */
    public void nextStep() {
        try {
            getView().nextFragment();
        } catch (Exception e) {

        }
    }

    /**
     * Each call builds a fresh request tagged TYPE_INDENTIFICATION_PHONE. Its progress callback
     * ignores progress.
     */
    public void uploadFile(List<File> list) {
        FileUploadRequestEntity requestEntity = new FileUploadRequestEntity();
        requestEntity.setServiceType(FileUploadRequestEntity.TYPE_INDENTIFICATION_PHONE);
        requestEntity.setFiles(list);
        FileAttatchUploadUseCase useCase = new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

            }
        });
        useCase.subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> value) {
                // Builds the id list in response order. For example, ids 4 and 8 give "4,8", and
                // an empty result gives "" passed to onUploadSuccess.
                List<FileUploadResponseEntiy> resultList = value.getResult();
                StringBuffer stringBuffer = new StringBuffer();
                FileUploadResponseEntiy responseEntiy;
                for (int i = 0; i < resultList.size(); i++) {
                    if (i == 0) {
                        responseEntiy = resultList.get(i);
                        stringBuffer.append(responseEntiy.getAttachId());
                    } else {
                        responseEntiy = resultList.get(i);
                        stringBuffer.append("," + responseEntiy.getAttachId());
                    }
                }
                try {
                    getView().onUploadSuccess(stringBuffer.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Calls super before onDialogCancel so the base observer's error handling is not
            // skipped.
            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().onDialogCancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

}
