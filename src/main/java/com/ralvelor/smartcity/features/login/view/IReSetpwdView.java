/*
 * Callbacks for the outcomes of password-reset and registration requests, plus notices for
 * failures and network errors.
 */
package com.ralvelor.smartcity.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IReSetpwdView extends MvpView{

    void onRestpwdSuccess();
    void onRegistSuccess();
    void onFailed(String err);
    void onNetError();

}
