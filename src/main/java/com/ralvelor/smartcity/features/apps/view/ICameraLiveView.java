/*
 * Callbacks for a camera live feed. Rows arrive through either refreshData or loadMoreData, and
 * finishRefreshOrLoadMore ends whichever was running, identified by its method code. It also
 * covers like toggles on posts and nested comments, a login prompt and an unread-news count.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface ICameraLiveView extends MvpView {
    void initPlaceHolder();

    void setResultError(int code);

    void setResultNull();

    void refreshData(List<TakePicResponseEntiy.RowsBean> rowsBeanList);
    void loadMoreData(List<TakePicResponseEntiy.RowsBean> rowsBeanList);

    void finishRefreshOrLoadMore(int method);

    void onDoLikeCameraLive(int position, String liked);


    /**
     * Identifies a comment by the position of its parent post plus its own position inside that
     * post.
     */
    void onDoLikeComment(int parentPosition, int childPosition, String opType);

    void onNeedLogin();

    void onUnReadNewsNum(String data);
}
