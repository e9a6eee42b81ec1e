/*
 * Handles one step of phone identification: it sends a list of files to the upload use case as a
 * single request and reports the outcome to its view. On success the attachment ids from the
 * response are joined into a comma-separated string and passed to the view. On a loading error the
 * view is told to cancel its dialog. View calls are wrapped in try/catch, so a failing view call
 * only prints a stack trace.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification3View;

import java.io.File;
import java.util.List;

public class PhoneIdentification3Presenter extends MvpBasePresenter<IPhoneIdentification3View> {
    @Override
    public void initialize() {

    }

    /**
     * Uploads all files in one request tagged with service type TYPE_INDENTIFICATION_PHONE. On
     * success the view gets the returned attachment ids as one comma-separated string.
     */
    public void uploadFile(List<File> files){
        FileUploadRequestEntity entity = new FileUploadRequestEntity();
        entity.setServiceType(FileUploadRequestEntity.TYPE_INDENTIFICATION_PHONE);
        entity.setFiles(files);
        // The use case constructor takes a progress listener, but this one ignores every progress
        // update, so no upload progress reaches the view.
        new FileAttatchUploadUseCase(new SetRepositoyImp(),new ProgressRequestListener(){

            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

            }
        }).subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>(){
            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> listBaseResponse) {
                List<FileUploadResponseEntiy> list = listBaseResponse.getResult();
                // Join the returned attachment ids with commas
                StringBuffer buffer = new StringBuffer();
                // For example, ids A, B and C produce "A,B,C", and an empty result list produces
                // an empty string.
                for (int i = 0; i < list.size(); i++) {
                    if (i ==0){
                        buffer.append(list.get(i).getAttachId());
                    }else{
                        buffer.append(","+list.get(i).getAttachId());
                    }

                }
                try {
                    // If getView throws, for instance with no view attached, the catch only prints
                    // the stack trace.
                    getView().onUploadSuccess(buffer.toString());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void onErrorLoading() {
                // The base error handling runs first, then the view closes its dialog.
                super.onErrorLoading();
                try {
                    getView().onDialogCancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },entity);

    }
}
