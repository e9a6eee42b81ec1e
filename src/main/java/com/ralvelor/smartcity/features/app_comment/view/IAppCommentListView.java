/*
 * Declares the MvpView callbacks for a comment list: a list response and a separate info response,
 * like results with position, comment id and op type, publish messages, loading show and dismiss,
 * and network errors.
 */
package com.ralvelor.smartcity.features.app_comment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IAppCommentListView extends MvpView {
    void onLoadSuccess(AppCommentListResponseEntity res);

    void onNetError();

    void onfinishLoading();

    void showLoading();

    void dismissLoading();

    void onLoadInfo(AppCommentInfoResponseEntity res);

    void onDoLikeSuccess(int posion,String commentId, String opType);

    void publishSuccess(String msg);
}
