/*
 * MvpView callbacks for one comment and its replies: header data, a list of reply rows, like
 * results for the comment or a reply, publish success, loading hooks and network errors.
 */
package com.ralvelor.smartcity.features.app_comment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IReplayView extends MvpView {
    /**
     * Header data is a nested DataBean of the comment list response, the same response type the
     * list view receives.
     */
    void initHeaderData(AppCommentListResponseEntity.DataBean data);

    /**
     * Unlike onDoReplayLike, this reports only the op type, with no position.
     */
    void onDoCommentLike(String opType);

    void onDoReplayLike(int position,String opType);

    void publishSuccess(String msg);

    void onRepalyList(List<AppReplayListResponseEntity.RowsBean> list);

    void onNetError();

    void onfinishLoading();

    void showLoading();

    void dismissLoading();
}
