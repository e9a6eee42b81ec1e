/*
 * MvpView callbacks for one publish attempt, reporting a message on success or failure, with
 * loading show and dismiss.
 */
package com.ralvelor.smartcity.features.app_comment.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IAppCommentView extends MvpView {
    void publishSuccess(String msg);//发表成功

    void publishFailed(String msg);

    void showLoading();

    void dismissLoading();
}
