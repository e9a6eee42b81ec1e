/*
 * View contract for a verification step with countdown, SMS and check callbacks, and
 * onCertifySuccess as a separate outcome hook, alongside messages, errors and advancing.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.support.annotation.StringRes;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IFaceIdentification2View extends MvpView{

    void showMsg(String msg);

    void showMsg(@StringRes int strId);

    void onErrorLoading();

    void startCount();

    void onCheckSuccess();

    void onGetSmsSuccess();

    void nextFargment();

    void onCertifySuccess();


}
