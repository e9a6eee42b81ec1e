/*
 * Drives the comment list screen through an IAppCommentListView: it loads a comment summary and
 * paged comments, posts new comments with optional attachments, and sends like actions. Each
 * method builds a request entity, creates a fresh use case over a new repository, and subscribes a
 * BaseObserver whose callbacks push results to the view. Posting with files is a chain: uploadFile
 * sends the files, writes the returned attach IDs into the insert request, then calls
 * publishMessage, which shows loading and dismisses it when the insert succeeds or fails. No state
 * is kept between calls, so overlapping requests report back independently.
 */
package com.ralvelor.smartcity.features.app_comment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppCommentInsertUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppCommentListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppCommentUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.app_comment.view.IAppCommentListView;

import java.io.File;
import java.util.List;

public class AppCommentListPresenter extends MvpBasePresenter<IAppCommentListView> {

    @Override
    public void initialize() {

    }

    /**
     * 获取评论标题
     *
     * @param appId
     */
    public void getCommentInfo(String appId) {
        // The app type is fixed at "1" here and in getCommentData, so both requests send the same
        // app type.
        AppCommentInfoRequestEntity requestEntity = new AppCommentInfoRequestEntity();
        requestEntity.setAppType("1");
        requestEntity.setAppId(appId);

        AppCommentUseCase appCommentUseCase = new AppCommentUseCase(new CommentRepositoyImp());
        // On success the view first ends its loading state, then receives the result entity; view
        // calls in these callbacks are wrapped so an exception from the view is printed instead of
        // escaping the observer.
        appCommentUseCase.subscribe(new BaseObserver<BaseResponse<AppCommentInfoResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppCommentInfoResponseEntity> response) {
                try {
                    getView().onfinishLoading();
                    getView().onLoadInfo(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, requestEntity);


    }


    /**
     * Requests one page of comments with a fixed page size of ten; the page number is sent as
     * text, so page 2 becomes "2", and the caller keeps the page counter.
     */
    public void getCommentData(String appId, int page) {

        AppCommentListRequestEntity requestEntity = new AppCommentListRequestEntity();
        requestEntity.setAppId(appId);
        requestEntity.setAppType("1");
        requestEntity.setPage(page + "");
        requestEntity.setLimit("10");

        AppCommentListUseCase appCommentUseCase = new AppCommentListUseCase(new CommentRepositoyImp());
        appCommentUseCase.subscribe(new BaseObserver<BaseResponse<AppCommentListResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppCommentListResponseEntity> response) {
                try {
                    getView().onfinishLoading();
                    getView().onLoadSuccess(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorLoading() {
                // Base error handling runs first, then the view's loading state is ended so a
                // failed page load does not leave it loading.
                super.onErrorLoading();
                try {
                    getView().onfinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network failures get their own view callback; this override does not call the base
            // implementation, so only the view's onNetError reacts.
            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, requestEntity);


    }


    /**
     * 上传文件
     */
    public void uploadFile(List<File> list, AppCommentInsertRequestEntity appCommentInsertRequestEntity) {
        //上传图片文件
        FileUploadRequestEntity fileUploadRequestEntity = new FileUploadRequestEntity();
        // All files go in one request tagged with the comment service type; the progress listener
        // is empty, so the view sees no upload progress.
        fileUploadRequestEntity.setServiceType(FileUploadRequestEntity.TYPE_APPCOMMENT);
        fileUploadRequestEntity.setFiles(list);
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
                // Joins the attach IDs in response order with commas and no trailing separator:
                // the first is appended bare and each later one with a leading comma, so IDs 11,
                // 12, 13 become "11,12,13".
                for (int i = 0; i < resList.size(); i++) {
                    if (i == 0) {
                        buffer.append(resList.get(i).getAttachId());
                    } else {
                        buffer.append("," + resList.get(i).getAttachId());
                    }
                }
                // The caller's insert request is changed in place, so it carries whatever the
                // caller set plus the attach IDs.
                appCommentInsertRequestEntity.setAttachIds(buffer.toString());

                // The comment is published only after a successful upload; on upload failure
                // onErrorLoading below only dismisses loading and nothing is posted.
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


    /**
     * Shows loading, then sends the insert; loading is dismissed on either outcome, and on success
     * the view gets the server's return message rather than the inserted entity.
     */
    public void publishMessage(AppCommentInsertRequestEntity appCommentInsertRequestEntity) {
        try {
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


    /**
     * Sends a like or unlike for one comment; position is not part of the request and only travels
     * back to the view with commentId and opType so it can update that row. No error callback is
     * overridden, so failures get only BaseObserver's default handling.
     */
    public void doLikeComment(final String likeType, final String commentId, final String opType, final int position) {
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType(likeType);
        appLikeRequestEntity.setTopicId(commentId);
        appLikeRequestEntity.setOpType(opType);
        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().onDoLikeSuccess(position, commentId, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appLikeRequestEntity);


    }


}
