/*
 * Callbacks the care-mode screen implements for its presenter: the menu result, the end of a load,
 * voice tip text and a sorted list of apps.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IOldPeopleVersionView extends MvpView {
    void onMenuSuccess(AppMenuResponseEntity response);

    void onLoadFinish();

    void onVoiceTips(String text);
    void onSortAppsSuccess(List<AppBean> otherApps);
}
