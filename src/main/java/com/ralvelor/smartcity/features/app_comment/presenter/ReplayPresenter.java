/*
 * Backs the reply screen through an IReplayView: it pages the replies of one comment, loads that
 * comment's detail for the header, posts replies with optional images, and sends likes for replies
 * or for the comment itself. Posting with images is a chain: doZipPic compresses the chosen paths
 * with Luban, uploadFile sends the resulting files once all have been produced, writes the
 * returned attach IDs into the reply request and calls doRepaly, which dismisses loading when it
 * succeeds or fails. Every request creates a fresh use case and observer, and no state is shared
 * between calls.
 */
package com.ralvelor.smartcity.features.app_comment.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppReplayListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppReplayUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.CommentDetailUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.app_comment.view.IReplayView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ReplayPresenter extends MvpBasePresenter<IReplayView> {

    @Override
    public void initialize() {

    }

    /**
     * Loads one page of replies, ten per page; the page is sent as text, so page 3 becomes "3".
     */
    public void getReplay(final int page, String commentId) {

        final AppReplayListRequestEntity requestEntity = new AppReplayListRequestEntity();
        requestEntity.setCommentId(commentId);
        requestEntity.setPage(page + "");
        requestEntity.setLimit("10");

        AppReplayListUseCase appReplayListUseCase = new AppReplayListUseCase(new CommentRepositoyImp());
        appReplayListUseCase.subscribe(new BaseObserver<BaseResponse<AppReplayListResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppReplayListResponseEntity> response) {
                try {
                    getView().onfinishLoading();
                    // Only getRows() of the result is passed to the view, not the rest of the
                    // response entity.
                    getView().onRepalyList(response.getResult().getRows());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorLoading() {
                // After the base handling, the view's loading state is ended so a failed load does
                // not leave it loading.
                super.onErrorLoading();
                try {
                    getView().onfinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors go to a separate view callback, and this override does not run the
            // base handling.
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


    public void doZipPic(final Context context, final AppReplayRequestEntity requestEntit, ArrayList<String> datas) {
        List<File> fileList = new ArrayList<>();
        // The number of paths is captured up front so the listener can tell when every path has
        // produced a file.
        final int length = datas.size();

        // Images under 100 KB are left uncompressed, and compressed output is written to the app's
        // image cache directory.
        Luban.with(context)
                .load(datas)
                .ignoreBy(100)
                .setTargetDir(AppConstans.FilePath.getImageCacheFile(context).getPath())
                .filter(new CompressionPredicate() {
                    // Empty paths and paths ending in .gif in any letter case are excluded from
                    // compression, since the path is lowercased first, so "A.GIF" matches.
                    @Override
                    public boolean apply(String path) {
                        // gif 不压缩
                        return !TextUtils.isEmpty(path) && !(path.toLowerCase().endsWith(".gif"));
                    }
                })
                .setCompressListener(new OnCompressListener() {
                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(File file) {
                        // Files arrive one callback at a time and are collected here; the upload
                        // starts only when the count reaches length, so with three paths the third
                        // onSuccess triggers uploadFile with all three files.
                        fileList.add(file);

                        // 全部压缩完成后再上传
                        if (fileList.size() == length) {
                            uploadFile(fileList, requestEntit);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed image shows a toast asking the user to pick again and dismisses
                        // loading; fileList then never reaches length, so neither the upload nor
                        // the reply is sent.
                        ActivityUtils.toast(context, "图片错误，重新选则");
                        try {
                            getView().dismissLoading();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }
                }).launch();


    }


    /**
     * 上传文件
     */
    public void uploadFile(List<File> list, AppReplayRequestEntity replayRequestEntity) {
        //上传图片文件
        FileUploadRequestEntity fileUploadRequestEntity = new FileUploadRequestEntity();
        // Reply images are uploaded under the same comment service type used for comments, and
        // upload progress is ignored.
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
                // Attach IDs are joined in response order with commas, the first bare and each
                // later one with a leading comma, so 7 and 9 become "7,9".
                for (int i = 0; i < resList.size(); i++) {
                    if (i == 0) {
                        buffer.append(resList.get(i).getAttachId());
                    } else {
                        buffer.append("," + resList.get(i).getAttachId());
                    }
                }
                replayRequestEntity.setAttachIds(buffer.toString());

                // The reply is sent only after a successful upload; on upload failure
                // onErrorLoading below just dismisses loading.
                doRepaly(replayRequestEntity);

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
     * Sends the reply; unlike publishMessage in the comment presenters, it never calls showLoading
     * and only dismisses loading on either outcome, passing the server's return message to the
     * view on success.
     */
    public void doRepaly(AppReplayRequestEntity requestEntity) {
        AppReplayUseCase appReplayUseCase = new AppReplayUseCase(new CommentRepositoyImp());
        appReplayUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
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
        }, requestEntity);


    }

    /**
     * Likes or unlikes a reply with the like type fixed at "3" and pageSource forwarded in the
     * request; position and opType come back to the view on success so it can update that reply's
     * row. No error callback is overridden.
     */
    public void doLikeReply(String replyId, final String opType, final int position,int pageSource) {
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType("3");
        appLikeRequestEntity.setTopicId(replyId);
        appLikeRequestEntity.setOpType(opType);
        appLikeRequestEntity.setPageSource(pageSource);
        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().onDoReplayLike(position, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appLikeRequestEntity);

    }

    /**
     * Likes or unlikes the comment itself using the COMMENTTYPE_COMMENT constant; on success the
     * view receives only opType, with no position.
     */
    public void doLikeComment(String commentId, final String opType,int pageSource) {
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType(AppLikeRequestEntity.COMMENTTYPE_COMMENT);
        appLikeRequestEntity.setTopicId(commentId);
        appLikeRequestEntity.setOpType(opType);
        appLikeRequestEntity.setPageSource(pageSource);
        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().onDoCommentLike(opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appLikeRequestEntity);
    }


    /**
     * Fetches one comment by ID, reusing the list request entity with only commentId set, and
     * hands the single DataBean to initHeaderData; failures get only BaseObserver's default
     * handling.
     */
    public void getCommentDetail(String commentId) {
        AppCommentListRequestEntity appCommentListRequestEntity = new AppCommentListRequestEntity();
        appCommentListRequestEntity.setCommentId(commentId);
        CommentDetailUseCase commentDetailUseCase = new CommentDetailUseCase(new CommentRepositoyImp());

        commentDetailUseCase.subscribe(new BaseObserver<BaseResponse<AppCommentListResponseEntity.DataBean>>() {
            @Override
            public void onNext(BaseResponse<AppCommentListResponseEntity.DataBean> response) {
                try {
                    getView().initHeaderData(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appCommentListRequestEntity);


    }

}
