/*
 * View contract for a card-analysis step: success delivers an IDCardResponseEntity and failure a
 * message string, with saveIssuerAndDate as a separate save hook, plus message, error and advance
 * callbacks.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.support.annotation.StringRes;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IPhoneIdentification2View extends MvpView {

    void showMsg(String msg);

    void showMsg(@StringRes int strId);

    void saveIssuerAndDate();

    void onErrorLoading();

    void onAnalyzeCardSuccess(IDCardResponseEntity response);

    void onAnalyzeCardFail(String msg);

    void nextFargment();
}
