/*
 * Declares the callbacks the presenter uses to report the face-check and face-verification
 * results, and to close the loading indicator when a request fails.
 */
package com.ralvelor.smartcity.bridge;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IH5ContainerView extends MvpView {

	void onGetSocailSuccess(FaceRecognizedResponseEntity entity);

	void onGetFaceSuccess(FaceCertifyTencentResponseEntity entity);

	void dismissLoading();
}
