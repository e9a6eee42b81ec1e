/*
 * Callbacks that RegisterPresenter uses to report SMS results, an already registered user, other
 * API failures and network errors.
 */
package com.ralvelor.smartcity.features.login.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IRegisterView extends MvpView{

    void onGetSmsSuccess();
    void onCheckSuccess();
    void onHasRegister();
    void onFailed(String err);
    void onNetError();

}
