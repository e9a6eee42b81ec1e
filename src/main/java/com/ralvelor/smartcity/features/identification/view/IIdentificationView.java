/*
 * View contract with a single callback, which receives the list of CertifyLevelResponseEntiy items
 * once they have been fetched.
 */
package com.ralvelor.smartcity.features.identification.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IIdentificationView extends MvpView{


    void onGetLevelSuccess(List<CertifyLevelResponseEntiy> list);

}
