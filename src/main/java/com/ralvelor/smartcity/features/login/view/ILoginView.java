/*
 * View contract for login, with callbacks for SMS delivery, login success or error, needing login,
 * new-device login, failures and network errors.
 */
package com.ralvelor.smartcity.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ILoginView extends MvpView {

    void onGetSmsSuccess();

    void onLoginSuccess();

    void onLoginError(String err);

    void onNeedLogin();

    void onFailed(String err);

    void onNetError();

    void onLoginNewDevice();

}
