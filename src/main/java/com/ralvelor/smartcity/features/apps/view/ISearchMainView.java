/*
 * Callbacks SearchMainPresenter drives. Hot searches, department app lists and combined keyword
 * results each have their own method. Empty keyword results go to setResultNull, and any network
 * failure goes to onNetError.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface ISearchMainView extends MvpView {
    void initPlaceHolder();

    void onNetError();

    void onSerachHotResult(HotSearchResponseEntity result);

    void setResultNull();

    void onSearchResult(AppSearchResponseEntity result);

    void onSearchDepartmentApp(List<AppBean> result);
}
