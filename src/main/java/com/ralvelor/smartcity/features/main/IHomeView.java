/*
 * Declares the view contract, extending MvpView, through which a presenter hands results back to a
 * home-style screen, with one callback for each kind of result it can deliver.
 */
package com.ralvelor.smartcity.features.main;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MournResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.utils.download.AppUpdateBean;

import java.util.List;

public interface IHomeView extends MvpView {
    /**
     * Receives the unread news count; implementers decide whether to show it, and the activity in
     * this package ignores it.
     */
    void onUnReadNewsNum(int num);


    void onDoUpdate(AppUpdateBean bean);

    void onMourn(MournResponseEntity bean);

    void setBottomMenuData(List<BottomMenuResponseEntity> results);

    void onWindowSuccess(AppConfigResponseEntiy results);

    void onConfig(AppConfigResponseEntiy results);

    void onSearchSuccess(AppBean appBean);



}
