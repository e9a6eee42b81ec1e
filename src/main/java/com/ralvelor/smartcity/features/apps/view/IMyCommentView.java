/*
 * Callbacks for a user's comment list. They cover loading display, paged refresh and load-more of
 * comment rows, and ending the paging action by method code. They also handle empty and error
 * results, comment deletion by type, and liking a comment at a position.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyCommentResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMyCommentView extends MvpView {

    void showLoading();
    void dismissLoading();

    void onDeleteCommentSuccess(String deleteType);
    void setResultNull();
    void setResultError(int code);
    void refreshData(List<MyCommentResponseEntity.DataBean> result);
    void loadMoreData(List<MyCommentResponseEntity.DataBean> result);
    void finishRefreshOrLoadMore(int method);

    void onDoLikeComment(int position, String opType);
}
