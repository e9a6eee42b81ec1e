/*
 * Callbacks SearchAppPresenter uses: non-empty app lists, empty results, network errors, plus
 * placeholder setup.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface ISearchAppView extends MvpView {
    void initPlaceHolder();

    void onNetError();

    void setResultNull();

    void onSearchResult(List<AppBean> searchedAppList);
}
