/*
 * Receives one page of news rows with its hasMore flag, plus signals that loading finished, that
 * the request failed or that the network failed.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMainZixunItemView extends MvpView {

    void refreshUI(boolean hasMore, List<InfoListResponseEntity.RowsBean>rowsBeans);

    void onFinishLoading();

    void requestError();

    void netError();

}
