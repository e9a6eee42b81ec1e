/*
 * Receives the built news category tabs through initSortTab, or a single onError() signal when
 * fetching them fails.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.view.SortTab;

import java.util.List;

public interface IMainZixunView extends MvpView{

    void onError();

    void initSortTab(List<SortTab.Sort<InfoTypeResponseEntity>> sortTabs);
}
