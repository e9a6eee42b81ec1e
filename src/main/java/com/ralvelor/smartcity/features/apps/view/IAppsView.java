/*
 * Callbacks for an apps screen. It covers placeholder setup, loading errors and result error
 * codes. It also has separate setters for default apps, hot apps, category sort lists and recent
 * sort lists.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IAppsView extends MvpView {

    void initPlaceHolder();

    void onErrorLoading();


    void setResultError(int code);

    void setAppDefaultData(List<AppBean> appBeanList);

    void setAppHotData(List<AppBean> appBeanList);

    void setAppCatagoryData(List<AppsortResponseEntity.AppSortListBean> list);

    void setAppRecentData(List<AppsortResponseEntity.AppSortListBean> list);


}
