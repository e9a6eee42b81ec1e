/*
 * View contract for one MVP identification step: the implementing screen receives an
 * IDCardResponseEntity or a RegisterAlipayInitResponseEntity on success, along with message,
 * error, upload and navigation callbacks.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.support.annotation.StringRes;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IAlipayIdentify1View extends MvpView{


    void saveNameAndID();

    void showMsg(String msg);

    void showMsg(@StringRes int strId);

    void onAlipayInitSuccess(RegisterAlipayInitResponseEntity response);


    void nextFargment();

    void onErrorLoading();

    void onAnalyzeCardSuccess(IDCardResponseEntity response);

    void onUploadDataSuccess();

}
