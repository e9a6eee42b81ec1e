/*
 * Callbacks for a user's like list. They cover loading display, paged refresh and load-more of
 * like rows, and ending paging by method code. They also handle empty and error results, deleting
 * likes by type, and liking a comment at a position.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyLikeResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMyLikeView extends MvpView {

    void showLoading();
    void dismissLoading();

    void onDeleteLikeSuccess(String deleteType);
    void setResultNull();
    void setResultError(int code);
    void refreshData(List<MyLikeResponseEntity.DataBean> result);
    void loadMoreData(List<MyLikeResponseEntity.DataBean> result);
    void finishRefreshOrLoadMore(int method);

    void onDoLikeComment(int position, String opType);
}
