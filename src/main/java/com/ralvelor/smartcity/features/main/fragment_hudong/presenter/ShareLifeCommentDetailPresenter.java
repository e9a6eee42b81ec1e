/*
 * Drives the detail screen for one picture share and its comments through
 * IShareLifeCommentDetailView. It loads the share, pages of comments and share info, records a
 * browse, sends likes and deletes shares or comments. Posting a comment with images is a chain:
 * doZipPic compresses the images with Luban, uploadFile uploads them and joins the returned attach
 * IDs into the comment request, and publishMessage inserts the comment. Likes, browse and delete
 * requests carry a page source that getPageSource derives from the caller's source_type. Calls to
 * the view are wrapped so their exceptions are printed, not passed on.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import android.content.Context;
import android.os.Looper;
import android.text.TextUtils;

import com.socks.library.KLog;
import com.ralvelor.platform.base_component.utils.ActivityUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.file.ProgressRequestListener;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.TakePicBrowseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FileUploadRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicShareResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppCommentInsertUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppCommentListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.DeleteCommentUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.TakePicBrowseUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.DelMyTakePicAnywayUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FileAttatchUploadUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.TakePicDetailShareUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.TakePicDetailUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment_hudong.ShareLifeCommentDetailActivity;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IShareLifeCommentDetailView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ShareLifeCommentDetailPresenter extends MvpBasePresenter<IShareLifeCommentDetailView> {


    /**
     * No setup is needed, because every request starts from a public method.
     */
    @Override
    public void initialize() {

    }

    /**
     * Likes or unlikes a comment with like type "1". On success, passes position, topicId and
     * opType back to onDoReplayLike.
     */
    public void doLikeComment(final String topicId, final String opType, final int position, final int source_type) {
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType("1");
        appLikeRequestEntity.setTopicId(topicId);
        appLikeRequestEntity.setOpType(opType);
        appLikeRequestEntity.setPageSource(getPageSource(source_type));


        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> entity) {

                try {
                    getView().onDoReplayLike(position, topicId, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }, appLikeRequestEntity);
    }

    /**
     * Likes or unlikes the share itself with like type "2". On success, only opType is reported,
     * to onDoCommentLike.
     */
    public void doLikeShareLive(final String topicId, final String opType, final int source_type) {
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType("2");
        appLikeRequestEntity.setTopicId(topicId);
        appLikeRequestEntity.setOpType(opType);
        appLikeRequestEntity.setPageSource(getPageSource(source_type));


        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> entity) {

                try {
                    getView().onDoCommentLike(opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }, appLikeRequestEntity);
    }

    /**
     * Loads a single share by id and hands the returned row to initHeaderData.
     */
    public void getTakePicDetail(String id) {
        GetTakePicRequestEntity getTakePicRequestEntity = new GetTakePicRequestEntity();
        getTakePicRequestEntity.setId(id);
        TakePicDetailUseCase takePicDetailUseCase = new TakePicDetailUseCase(new SetRepositoyImp());
        takePicDetailUseCase.subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy.RowsBean>>() {
            @Override
            public void onNext(BaseResponse<TakePicResponseEntiy.RowsBean> takePicResponseEntiyBaseResponse) {
                try {
                    getView().initHeaderData(takePicResponseEntiyBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, getTakePicRequestEntity);
    }

    /**
     * Requests one page of comments with app type "2" and a fixed limit of "10". This limit is set
     * separately here, not taken from a shared field.
     */
    public void getCommentData(String app_id, final int page) {
        AppCommentListRequestEntity appCommentListRequestEntity = new AppCommentListRequestEntity();
        appCommentListRequestEntity.setAppId(app_id);
        appCommentListRequestEntity.setAppType("2");
        appCommentListRequestEntity.setPage("" + page);
        appCommentListRequestEntity.setLimit("10");
        AppCommentListUseCase appCommentListUseCase = new AppCommentListUseCase(new CommentRepositoyImp());
        appCommentListUseCase.subscribe(new BaseObserver<BaseResponse<AppCommentListResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppCommentListResponseEntity> response) {
                try {
                    // The loading indicator is closed before the page is handed over.
                    getView().onfinishLoading();
                    getView().onLoadSuccess(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure goes to the view's own onNetError. This override does not call
            // onfinishLoading.
            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onNetError();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // The base class handling runs first, then the loading indicator is closed.
                super.onErrorLoading();
                try {
                    getView().onfinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appCommentListRequestEntity);


    }


    /**
     * Compresses every selected image and starts the upload once all of them have reported. With
     * Luban, ignoreBy(100) leaves files of 100 KB or less uncompressed. Output goes to the app's
     * image cache directory.
     */
    public void doZipPic(final Context context, final AppCommentInsertRequestEntity appCommentInsertRequestEntity, ArrayList<String> imageList) {
        final List<File> fileList = new ArrayList<>();
        // The count is taken up front so onSuccess can tell when the last image has come back.
        final int len = imageList.size();
        Luban.with(context).load(imageList).ignoreBy(100).setTargetDir(AppConstans.FilePath.getImageCacheFile(context).getPath()).filter(new CompressionPredicate() {
            @Override
            public boolean apply(String path) {
                // Returning true means compress. Empty paths and paths ending in ".gif" (any
                // letter case) are passed over.
                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));

            }
        }).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                // Logs whether this callback runs on the main looper.
                KLog.d("=====this looper1::" + (Looper.myLooper() == Looper.getMainLooper()));
                // Files are added in the order compressions finish, which can differ from the
                // order of imageList.
                fileList.add(file);
                // With 3 images, the third onSuccess makes the size 3, which equals len, so the
                // upload starts once. If any image fails, the size never reaches len and no upload
                // starts.
                if (fileList.size() == len) {
                    uploadFile(fileList, appCommentInsertRequestEntity);
                }
            }

            @Override
            public void onError(Throwable e) {
                // Shows a toast and closes the loading dialog. The comment is not sent.
                ActivityUtils.toast(context, "图片错误，重新选则");
                try {
                    getView().dismissLoading();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }).launch();
    }

    /**
     * Uploads the compressed files under service type "1012". The returned attach IDs are written
     * into the comment request, which is then published.
     */
    public void uploadFile(List<File> fileList, final AppCommentInsertRequestEntity appCommentInsertRequestEntity) {


        FileUploadRequestEntity fileUploadRequestEntity = new FileUploadRequestEntity();
        fileUploadRequestEntity.setServiceType("1012");
        fileUploadRequestEntity.setFiles(fileList);
        // Upload progress is received but not used.
        FileAttatchUploadUseCase fileAttatchUploadUseCase = new FileAttatchUploadUseCase(new SetRepositoyImp(), new ProgressRequestListener() {
            @Override
            public void onRequestProgress(long bytesWrite, long contentLength, boolean done) {

            }
        });
        fileAttatchUploadUseCase.subscribe(new BaseObserver<BaseResponse<List<FileUploadResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<FileUploadResponseEntiy>> responseEntiyBaseResponse) {
                List<FileUploadResponseEntiy> fileUploadResponseEntiyList = responseEntiyBaseResponse.getResult();
                StringBuffer stringBuffer = new StringBuffer();
                // Joins the IDs with commas and no trailing comma. IDs 11, 12 and 13 become
                // "11,12,13", and an empty result list gives "".
                for (int i = 0; i < fileUploadResponseEntiyList.size(); i++) {
                    if (i == 0) {
                        stringBuffer.append(fileUploadResponseEntiyList.get(i).getAttachId());
                    } else {
                        stringBuffer.append("," + fileUploadResponseEntiyList.get(i).getAttachId());
                    }
                }
                appCommentInsertRequestEntity.setAttachIds(stringBuffer.toString());
                // Publishing waits until the attach IDs are set, so the comment is sent with its
                // images.
                publishMessage(appCommentInsertRequestEntity);

            }

            // If the upload fails, the loading dialog is closed and publishMessage is never
            // called.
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
     * Shows loading, then inserts the comment. On success the dialog is closed and the server's
     * retMsg goes to publishSuccess. The outer try also catches a failure of the first getView
     * call.
     */
    public void publishMessage(AppCommentInsertRequestEntity appCommentInsertRequestEntity) {
        try {
            getView().showLoading();
            AppCommentInsertUseCase appCommentInsertUseCase = new AppCommentInsertUseCase(new CommentRepositoyImp());
            appCommentInsertUseCase.subscribe(new BaseObserver<BaseResponse<AppCommentInsertResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<AppCommentInsertResponseEntity> entity) {
                    try {
                        getView().dismissLoading();
                        getView().publishSuccess(entity.getRetMsg());
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }


                // An insert failure closes the loading dialog and leaves the request untouched.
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
     * Records a view of the share with browse type "1" and the mapped page source, then calls
     * browseSuccess.
     */
    public void browse(String id, int source_type) {
        TakePicBrowseRequestEntity takePicBrowseRequestEntity = new TakePicBrowseRequestEntity();
        takePicBrowseRequestEntity.setBrowseId(id);
        takePicBrowseRequestEntity.setBrowseType("1");
        takePicBrowseRequestEntity.setPageSource(getPageSource(source_type));
        TakePicBrowseUseCase takePicBrowseUseCase = new TakePicBrowseUseCase(new HomeRepositoyImp());
        takePicBrowseUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    getView().browseSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, takePicBrowseRequestEntity);
    }


    /**
     * Deletes the share by id, sending the mapped page source, and calls deleteTakePicSuccess once
     * the server answers.
     */
    public void delMyTakePicAnyway(String id, int source_type) {
        GetTakePicRequestEntity getTakePicRequestEntity = new GetTakePicRequestEntity();
        getTakePicRequestEntity.setId(id);
        getTakePicRequestEntity.setPageSource(getPageSource(source_type));
        DelMyTakePicAnywayUseCase delMyTakePicAnywayUseCase = new DelMyTakePicAnywayUseCase(new SetRepositoyImp());
        delMyTakePicAnywayUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    getView().deleteTakePicSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, getTakePicRequestEntity);
    }

    /**
     * commentId is final so the callback can return it, letting the view remove that comment.
     */
    public void deleteComment(final String commentId, int source_type) {
        AppCommentListRequestEntity appCommentListRequestEntity = new AppCommentListRequestEntity();
        appCommentListRequestEntity.setCommentId(commentId);
        appCommentListRequestEntity.setPageSource(getPageSource(source_type));
        DeleteCommentUseCase deleteCommentUseCase = new DeleteCommentUseCase(new CommentRepositoyImp());
        deleteCommentUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseListBaseResponse) {
                try {
                    getView().deleteCommentSuccess(commentId);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }, appCommentListRequestEntity);
    }

    /**
     * Fetches the share data for this share id and passes it to initShareData.
     */
    public void takePicDetailShare(String id) {
        GetTakePicRequestEntity getTakePicRequestEntity = new GetTakePicRequestEntity();
        getTakePicRequestEntity.setId(id);
        TakePicDetailShareUseCase takePicDetailShareUseCase = new TakePicDetailShareUseCase(new SetRepositoyImp());
        takePicDetailShareUseCase.subscribe(new BaseObserver<BaseResponse<TakePicShareResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<TakePicShareResponseEntiy> takePicShareResponseEntiyBaseResponse) {

                try {
                    getView().initShareData(takePicShareResponseEntiyBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }, getTakePicRequestEntity);
    }

    // Maps the screen the request comes from to the page source code sent to the server.
    public int getPageSource(int source_type) {
        int page_source;
        // Labels that are grouped share one code. FROM_SHARELIFLIST and FROM_SHARELIFLIST_ACTIVITY
        // both give 1, and FROM_MY_COMMENT_LIKE and FROM_SHARELIFLIST_FRAGMENT_MY both give 2.
        switch (source_type) {
            case ShareLifeCommentDetailActivity.FROM_SHARELIFLIST:
            case ShareLifeCommentDetailActivity.FROM_SHARELIFLIST_ACTIVITY:
                page_source = 1;
                break;
            case ShareLifeCommentDetailActivity.FROM_MESSAGELIST:
                page_source = 5;
                break;
            case ShareLifeCommentDetailActivity.FROM_MY_COMMENT_LIKE:
            case ShareLifeCommentDetailActivity.FROM_SHARELIFLIST_FRAGMENT_MY:
                page_source = 2;
                break;
            case ShareLifeCommentDetailActivity.FROM_SHARELIFLIST_FRAGMENT_SEARCH:
                page_source = 3;
                break;
            // Any other source_type, 14 included, sends 0.
            default:
                page_source = 0;
                break;
        }
        return page_source;
    }

}
