package com.ralvelor.smartcity.features.main.fragment_hudong.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicShareResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * Callbacks for the comment screen of one post. The reply-like and delete callbacks receive the
 * id of the comment involved, so the view can find that item in its list.
 */
public interface IShareLifeCommentDetailView extends MvpView {
    void initHeaderData(TakePicResponseEntiy.RowsBean rowsBean);

    void initShareData(TakePicShareResponseEntiy responseEntiy);

    void onNetError();

    void showLoading();

    void dismissLoading();

    void onfinishLoading();

    void onLoadSuccess(AppCommentListResponseEntity responseEntity);

    void publishSuccess(String message);

    void onDoCommentLike(String isLike);

    void onDoReplayLike(int position,String commentId,String isLike);

    void deleteCommentSuccess(String commentId);

    void browseSuccess();

    void deleteTakePicSuccess();
}
