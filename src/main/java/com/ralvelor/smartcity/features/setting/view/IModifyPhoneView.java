/*
 * View contract for the phone-change flow: SMS sent, loading shown or hidden, each check passing,
 * the final update, and the separate failure cases.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IModifyPhoneView extends MvpView {

    void onGetSmsSuccess();

    void onFailed(String msg);

    void onLoadingShow();

    void onLoadingDiss();

    void onCheckUserSuccess();

    void onCheckSuccess();

    void onCheckNewPhoneSuccess();

    void onUpdateSuccess();

    void onNetError();

    void onNeedLogin();
}
