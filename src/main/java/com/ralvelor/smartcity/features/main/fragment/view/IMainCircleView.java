/*
 * Callbacks for a screen that lists GovAddressesResponseEntity items, with separate methods for
 * the full list and for search results, plus outcomes for an error code, an empty result, login,
 * network, success and failure.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMainCircleView extends MvpView {


    void refreshUI(List<GovAddressesResponseEntity>list);

    void refreshSearchList(List<GovAddressesResponseEntity> entities);

    void setResultError(int errorCode);

    void setResultNull();

    void onNeedLogin();

    void onNetError();

    void onFailed(String msg);

    void onSuccss();

    void initPlaceHolder();
}
