/*
 * Callbacks for a home screen that receives news, default apps, weather, sorted and header apps,
 * middle images, banners and user points, plus refresh, login, error and placeholder signals. Most
 * methods take response entities or AppBean lists straight from the API domain types.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.WeatherResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMainHomeView extends MvpView {

    void finishRefresh();

    void setResultError(int errorCode);

    void onNeedLogin();

    void setNews(AppMenuResponseEntity.InformationListBean informationListBean);

    void setDefaultApp(List<AppBean>appBeans);

    /**
     * Overload of setDefaultApp that also passes a LocalIconBean, so implementers must handle both
     * forms.
     */
    void setDefaultApp(List<AppBean> appBeans, AppMenuResponseEntity.LocalIconBean localIconBean);

    void setWeather(WeatherResponseEntity weatherResponseEntity);

    /**
     * Takes the sort list, the ServiceBean entries and the service apps in one call, so the view
     * receives all three together.
     */
    void setSortApp(List<AppMenuResponseEntity.AppSortListBean> appSortList, List<ThemeAppsResponseEntity.ServiceBean> serviceBeens, List<AppBean> serviceApps);

    void setSortAppList(List<AppBean> headers,List<AppBean> appListCangPin);

    void setMiddleImages(List<AppBean> adsOutLinkBeens);

    void setBanners(List<AppBean> bannerBeens);

    void setHeaderApp(List<AppBean> appBeens);

    void onGetUserSuccess();

    void onGetPointsError();

    void onGetPointsSuccess(UserPointsResponseEntiy userPointsResponseEntiy);

    void initPlaceHolder();
}
