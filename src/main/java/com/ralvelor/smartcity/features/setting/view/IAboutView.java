/*
 * View contract for an about screen, told whether an update exists and given the offer describing
 * it.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;

public interface IAboutView extends MvpView {


    void onUpdateDotVisible(boolean needUpdate, AppUpdateBean bean);
}
