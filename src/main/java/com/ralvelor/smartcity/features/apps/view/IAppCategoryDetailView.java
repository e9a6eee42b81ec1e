/*
 * Callbacks for an app category detail screen: a failure signal, a list of apps, a list of news
 * rows, and an error code for abnormal results.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IAppCategoryDetailView extends MvpView{

    /**
     * Signals failure without carrying any detail.
     */
    void onFailed();

    void onGetDataSuccess(List<AppBean> infoList);

    void onGetNewsSuccess(List<NewsInfoResponseEntity> rows);

    /**
     * 请求结果异常
     */
    void setResultError(int code);

}
