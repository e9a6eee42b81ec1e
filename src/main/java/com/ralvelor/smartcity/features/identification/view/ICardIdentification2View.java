/*
 * View contract for a verification step with message, countdown, SMS and check callbacks; getForm
 * lets the caller read the entered data back from the screen as a Bundle.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.os.Bundle;
import android.support.annotation.StringRes;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ICardIdentification2View extends MvpView {

    void showMsg(String msg);

    void showMsg(@StringRes int strId);

    void startCount();

    void onGetSmsSuccess();

    void finishActivity();

    void onCheckSuccess();

    Bundle getForm();

    void onNetError();

    void finishLoading();
}
