/*
 * View contract for an MVP step that receives a RegisterAlipayInitResponseEntity, plus callbacks
 * for starting a countdown, SMS request success, check success, upload success, errors, messages
 * and moving on.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.support.annotation.StringRes;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IAlipayIdentify2View extends MvpView {

    void showMsg(String msg);

    void showMsg(@StringRes int strId);


    void onErrorLoading();

    void onAlipayInitSuccess(RegisterAlipayInitResponseEntity response);

    void startCount();

    void onCheckSuccess();

    void onGetSmsSuccess();

    void nextFargment();

    void onUploadDataSuccess();
}
