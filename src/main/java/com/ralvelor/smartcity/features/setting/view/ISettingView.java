/*
 * View contract that SettingPresenter drives: the update dot with its offer, which is null when
 * there is none, and onShowMeg for a message.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;

public interface ISettingView extends MvpView {


    void onUpdateDotVisible(boolean needUpdate, AppUpdateBean bean);

    void onShowMeg(String msg);
}
