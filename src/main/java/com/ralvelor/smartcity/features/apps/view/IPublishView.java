/*
 * Callbacks PublishPresenter drives: loading show and dismiss, plus success or failure messages.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IPublishView extends MvpView {
    void publishSuccess(String msg);
    void publishFailed(String msg);

    void showLoading();
    void dismissLoading();
}
