/*
 * Receives the app lists for a service page: header apps, theme apps, and a list of strings
 * alongside a list of ServiceBean entries, plus a call to hide loading.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMainFuwuView extends MvpView {

    void setHeaderApps(List<AppBean> appBeans);

    void setZhutiApps(List<AppBean> appBeans);

    void setBianminApps(List<String> strings, List<ThemeAppsResponseEntity.ServiceBean> serviceBeens);

    void onLoadingHide();
}
