/*
 * View contract for a step that mixes an SMS check with face data: two face-related response
 * entities arrive through their own success callbacks, besides hooks for countdown, check, upload,
 * messages, errors and advancing.
 */
package com.ralvelor.smartcity.features.identification.view;

import android.support.annotation.StringRes;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ISocialIdentification2View extends MvpView {

    void showMsg(String msg);

    void showMsg(@StringRes int strId);

    void onErrorLoading();

    void startCount();

    void onCheckSuccess();

    void onGetSmsSuccess();

    void nextFargment();

    void onUploadDataSuccess();

    void onGetFaceSuccess(FaceCertifyTencentResponseEntity response);

    void onGetSocailSuccess(FaceRecognizedResponseEntity response);
}
