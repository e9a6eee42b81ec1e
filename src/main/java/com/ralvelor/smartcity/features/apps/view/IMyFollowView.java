/*
 * Callbacks for a follow list: loading, deletion by type, paging end, empty and error results, and
 * comment likes. There are no list data setters.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IMyFollowView extends MvpView {

    void showLoading();
    void dismissLoading();

    void onDeleteLikeSuccess(String deleteType);

    void finishRefreshOrLoadMore(int method);
    void setResultNull();
    void setResultError(int code);

    void onDoLikeComment(int position, String opType);
}
