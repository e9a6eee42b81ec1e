/*
 * View callbacks that deliver two face-related response entities, one through onGetSocailSuccess
 * and one through onGetFaceSuccess, plus a call to hide the loading indicator.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IH5FragmentView extends MvpView {

    void onGetSocailSuccess(FaceRecognizedResponseEntity entity);

    void dismissLoading();


    void onGetFaceSuccess(FaceCertifyTencentResponseEntity entity);
}
