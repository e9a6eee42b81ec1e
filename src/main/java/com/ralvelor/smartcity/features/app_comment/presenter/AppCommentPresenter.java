/*
 * Handles posting a new comment, with or without images, for an IAppCommentView. uploadFile sends
 * the image files in one request, joins the returned attach IDs into the caller's insert request
 * and hands it to publishMessage; publishMessage can also be called directly when there are no
 * files. publishMessage shows loading and dismisses it on success, when the view also gets the
 * server's return message, or on error.
 */
package com.ralvelor.smartcity.features.app_comment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppCommentInsertUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.app_comment.view.IAppCommentView;

import java.io.File;
import java.util.List;

public class AppCommentPresenter extends MvpBasePresenter<IAppCommentView> {

    @Override
    public void initialize() {

    }


    /**
     * 上传文件
     */
    public void uploadFile(List<File> list, AppCommentInsertRequestEntity appCommentInsertRequestEntity) {
        //上传图片文件
        FileUploadRequestEntity fileUploadRequestEntity = new FileUploadRequestEntity();
        fileUploadRequestEntity.setServiceType(FileUploadRequestEntity.TYPE_APPCOMMENT);
        fileUploadRequestEntity.setFiles(list);
        // The progress callback is empty, so upload progress is not reported to the view.
        FileAttatchUploadUseCase fileAttatchUploadUseCase = new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWritten, long contentLength, boolean done) {

            }
        });

        fileAttatchUploadUseCase.subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> response) {
                List<FileUploadResponseEntiy> resList = response.getResult();

                //获取attachId回来
                StringBuffer buffer = new StringBuffer();
                // IDs are joined in response order with commas, the first appended bare and each
                // later one with a leading comma, so 5 and 8 become "5,8".
                for (int i = 0; i < resList.size(); i++) {
                    if (i == 0) {
                        buffer.append(resList.get(i).getAttachId());
                    } else {
                        buffer.append("," + resList.get(i).getAttachId());
                    }
                }
                appCommentInsertRequestEntity.setAttachIds(buffer.toString());

                // The insert is sent only after the upload succeeds; an upload error instead runs
                // onErrorLoading below, which only dismisses loading, so nothing is posted.
                publishMessage(appCommentInsertRequestEntity);

            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().dismissLoading();

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, fileUploadRequestEntity);

    }


    public void publishMessage(AppCommentInsertRequestEntity appCommentInsertRequestEntity) {
        try {
            // Loading is shown before subscribing, so both callbacks below dismiss it; the outer
            // try catches failures from showLoading or from building the use case and only prints
            // them.
            getView().showLoading();
            AppCommentInsertUseCase appCommentInsertUseCase = new AppCommentInsertUseCase(new CommentRepositoyImp());
            appCommentInsertUseCase.subscribe(new BaseObserver<BaseResponse<AppCommentInsertResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<AppCommentInsertResponseEntity> response) {
                    try {
                        getView().dismissLoading();
                        getView().publishSuccess(response.getRetMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onErrorLoading() {
                    super.onErrorLoading();
                    try {
                        getView().dismissLoading();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, appCommentInsertRequestEntity);

        } catch (Exception e) {
            e.printStackTrace();
        }


    }


}
