/*
 * View contract for publishing a demand: loading show and dismiss, plus success.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IPublishDemandView extends MvpView {
    void showLoading();

    void dismissLoading();

    void publishSuccess();
}
