/*
 * Uploads a list of files as attachments, then publishes a request whose attachment ids come from
 * that upload. uploadFile joins the returned attachment ids with commas, stores them on the
 * caller's TakePicRequestEntity and only then calls publishMessage. On a successful publish,
 * points are awarded through JiFenUtils, and the view hears of success only after that points step
 * completes. The view's loading indicator is shown in publishMessage and dismissed either on a
 * loading error or in the points callback. API errors are shown in a tips dialog built from the
 * caller's context.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import android.content.Context;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.TakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.UpdateTakePicVersionUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.entity.PointRulesBean;
import com.ralvelor.smartcity.features.apps.view.IPublishView;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

import java.io.File;
import java.util.List;

public class PublishPresenter extends MvpBasePresenter<IPublishView> {
    @Override
    public void initialize() {

    }

    /**
     * Does not show loading itself. The entity passed in is changed in place: its attachIds are
     * overwritten before it is handed to publishMessage, so the caller's object carries the ids
     * afterwards.
     */
    public void uploadFile(final Context context, List<File> files, final TakePicRequestEntity takePicRequestEntity) {
        FileUploadRequestEntity uploadRequestEntity = new FileUploadRequestEntity();
        // Tags the upload with the service type the upload use case expects for this kind of
        // publish.
        uploadRequestEntity.setServiceType(FileUploadRequestEntity.TYPE_TAKEPICANYWAY);
        uploadRequestEntity.setFiles(files);
        // Upload progress is ignored, so the view gets no progress updates during the upload.
        new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {
                //上传进度不做处理
            }
        }).subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {
            // Any exception raised while reaching the view is printed rather than allowed to
            // escape the callback.
            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> baseResponse) {
                // The result list is used without a null check. An empty list leaves attachIds as
                // the empty string, and publishing still goes ahead.
                List<FileUploadResponseEntiy> list = baseResponse.getResult();
                StringBuffer attachIds = new StringBuffer();
                for (int i = 0; i < list.size(); i++) {
                    FileUploadResponseEntiy fileUploadResponseEntiy = list.get(i);
                    // The first id is written without a separator and later ones get a leading
                    // comma. For example, ids 12, 15 and 20 become "12,15,20".
                    if (i == 0) {
                        attachIds.append(fileUploadResponseEntiy.getAttachId());
                    } else {
                        attachIds.append("," + fileUploadResponseEntiy.getAttachId());
                    }

                }
                takePicRequestEntity.setAttachIds(attachIds.toString());
                // Publishing is chained inside the upload success callback, so it never runs when
                // the upload fails.
                publishMessage(context, takePicRequestEntity);
            }


            // Shows the API error message in a dialog, and any failure while building or showing
            // that dialog is silently dropped. This handler does not dismiss loading.
            @Override
            public void onApiError(ApiResponseException e) {
                try {
                    new EnsureTipsDialog(context, "提示", e.getMessage(), null).show();
                } catch (Exception exception) {

                }
            }

        }, uploadRequestEntity);
    }

    /**
     * Shows loading, then submits the entity. On success it reports the server's retMsg only after
     * the camera-live points rule has been applied. Exceptions thrown while setting up the call
     * are caught by the outer try and printed.
     */
    public void publishMessage(final Context context, final TakePicRequestEntity takePicRequestEntity) {
        try {
            getView().showLoading();
            new UpdateTakePicVersionUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy>>() {
                @Override
                public void onErrorLoading() {
                    super.onErrorLoading();
                    try {
                        getView().dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onNext(final BaseResponse<TakePicResponseEntiy> baseResponse) {

                    // Passes the camera-live rule id with a null second argument. The view is
                    // updated only from pointsComplete, so success is not reported if that
                    // callback never fires.
                    new JiFenUtils().setUserPoints(PointRulesBean.getCameraLiveBean().getRuleId(), null, new JiFenUtils.IonSetPointsResult() {
                        @Override
                        public void pointsComplete() {
                            try {
                                getView().dismissLoading();
                                // Passes the publish response's message, not anything from the
                                // points step.
                                getView().publishSuccess(baseResponse.getRetMsg());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    });

                }

                @Override
                public void onApiError(ApiResponseException e) {
                    try {
                        new EnsureTipsDialog(context, "提示", e.getMessage(), null).show();
                    } catch (Exception exception) {

                    }
                }

            }, takePicRequestEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
