/*
 * View contract for the address list: it toggles loading, receives the rows of an address search,
 * and keeps network errors apart from request errors.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IAddressManageView extends MvpView {
    void showLoading();

    void dimissLoading();

    void loadData(List<AddressSearchResponseEntiy.RowsBean> rows);

    void netError();

    void requestError();

}
