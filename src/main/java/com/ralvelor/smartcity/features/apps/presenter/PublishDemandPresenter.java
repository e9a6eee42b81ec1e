/*
 * Publishes a demand in two stages. uploadFile sends the selected photos as demand attachments,
 * writes the returned attachment ids onto the demand request as one comma-separated string, and
 * only then calls publishMessage. publishMessage shows loading, submits the demand, and tells the
 * view it succeeded. Loading is dismissed on success or on a loading error in either stage.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandAddResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.RequestAddUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.IPublishDemandView;

import java.io.File;
import java.util.List;

public class PublishDemandPresenter extends MvpBasePresenter<IPublishDemandView> {


    @Override
    public void initialize() {

    }

    public void uploadFile(List<File> selectedPhotos, final DemandAddRequestEntity demandAddRequestEntity) {
        FileUploadRequestEntity requestEntity = new FileUploadRequestEntity();
        // Service type marks the upload as demand attachments.
        requestEntity.setServiceType(FileUploadRequestEntity.TYPE_DEMAND);
        requestEntity.setFiles(selectedPhotos);
        // The progress listener ignores every update, so no upload progress reaches the view.
        FileAttatchUploadUseCase fileAttatchUploadUseCase = new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
            }
        });
        fileAttatchUploadUseCase.subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> response) {
                List<FileUploadResponseEntiy> list = response.getResult();
                StringBuffer stringBuffer = new StringBuffer();
                // Ids are joined with commas and no trailing separator: ids 11, 12, 13 become
                // "11,12,13", and an empty list gives an empty string.
                for (int i = 0; i < list.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(list.get(i).getAttachId());
                    } else {
                        stringBuffer.append("," + list.get(i).getAttachId());
                    }
                }
                demandAddRequestEntity.setAttachIds(stringBuffer.toString());
                // Publishing starts only here, after the upload succeeds, because the demand needs
                // the attachment ids first.
                publishMessage(demandAddRequestEntity);
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    // An upload error only dismisses loading, so the demand is not published.
                    getView().dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    public void publishMessage(DemandAddRequestEntity requestEntity) {
        try {
            // If showLoading throws, the outer catch prints it and the demand request is never
            // sent.
            getView().showLoading();
            RequestAddUseCase requestAddUseCase = new RequestAddUseCase(new HomeRepositoyImp());
            requestAddUseCase.subscribe(new BaseObserver<BaseResponse<DemandAddResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<DemandAddResponseEntity> response) {
                    try {
                        // Loading is closed before publishSuccess, so the indicator is gone when
                        // the view handles success.
                        getView().dismissLoading();
                        getView().publishSuccess();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorLoading() {
                    super.onErrorLoading();
                    try {
                        // A publish error only closes the indicator; the view gets no success
                        // call.
                        getView().dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, requestEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
