/*
 * View contract for a step that analyses an ID card: success delivers an IDCardResponseEntity, and
 * the screen also gets hooks to save name and ID, show messages, report errors and advance.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.support.annotation.StringRes;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IFaceIdentification1View extends MvpView {

    void showMsg(String msg);

    void showMsg(@StringRes int strId);

    void saveNameAndID();

    void onErrorLoading();

    void onAnalyzeCardSuccess(IDCardResponseEntity response);

    void nextFargment();
}
