/*
 * Receives either a network-error signal or a detail response entity to refresh the shown demand.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 需求详情view
 */

public interface IMyDemandDetailView extends MvpView {
    void onNetError();
    void refreshData(DemandDetailResponseEntity result);
}
