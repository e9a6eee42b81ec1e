/*
 * View contract for an identification step: an ID-card analysis result arrives as an
 * IDCardResponseEntity, and the screen also gets hooks to save name and ID, show text or resource
 * messages, report errors and advance.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.support.annotation.StringRes;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ISocialIdentification1View extends MvpView {

    void onErrorLoading();

    void onAnalyzeCardSuccess(IDCardResponseEntity response);

    void saveNameAndID();

    void nextFargment();

    void showMsg(String text);

    void showMsg(@StringRes int resId);
}
