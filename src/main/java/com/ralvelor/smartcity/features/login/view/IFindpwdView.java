/*
 * Callbacks through which the password-recovery presenter reports SMS and code-check results,
 * failures and network errors to its view.
 */
package com.ralvelor.smartcity.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IFindpwdView extends MvpView{

    void onGetSmsSuccess();
    void onCheckSuccess();
    void onFailed(String err);
    void onNetError();

}
