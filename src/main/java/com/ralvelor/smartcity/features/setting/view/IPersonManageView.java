/*
 * View contract for managing personal apps: it receives the list of MineAppsResponseEntity items
 * and a signal that loading has finished.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IPersonManageView extends MvpView {
    void onFinishLoading();

    void onGetAppsSuccess(List<MineAppsResponseEntity> list);
}
