/*
 * Receives MultileCategoryAppItem lists in three cases: an initial load, further items from
 * load-more, and a third set passed through onMePageData.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.features.main.fragment.adapter.MultileCategoryAppItem;

import java.util.List;

public interface IMainDataBankView extends MvpView {

    void onLoadData(List<MultileCategoryAppItem> items);

    void onLoadMoreData(List<MultileCategoryAppItem> items);

    void onMePageData(List<MultileCategoryAppItem> items);


}
