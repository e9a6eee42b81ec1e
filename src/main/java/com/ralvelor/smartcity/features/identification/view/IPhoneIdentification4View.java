/*
 * View contract whose getForm hands the entered data back as a Bundle; failures are split into a
 * callback carrying a message and a network-error callback, next to the countdown, SMS and check
 * hooks.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.os.Bundle;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 第四步
 */
public interface IPhoneIdentification4View extends MvpView {


    void startCount();

    void onCheckSuccess();

    void onGetSmsSuccess();

    void finishActivity();

    Bundle getForm();

    void onFailed(String msg);

    void onNetError();
}
