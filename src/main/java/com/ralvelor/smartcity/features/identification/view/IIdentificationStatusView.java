/*
 * View contract for a status screen: it receives a list of CertifyLevelResponseEntiy on success,
 * plus separate hooks for an existing certification, fetched info and cancelled loading.
 */
package com.ralvelor.smartcity.features.identification.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IIdentificationStatusView extends MvpView {

    void onLoadingCancel();

    void onGetLevelSuccess(List<CertifyLevelResponseEntiy> list);

    void onHasCertifySuccess();

    void onGetInfoSuccess();

}
