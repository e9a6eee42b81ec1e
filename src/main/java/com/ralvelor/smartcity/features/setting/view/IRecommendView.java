/*
 * View contract for recommendations: refreshUI receives the RecommendsBean list from
 * RecommendModel.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;
import com.ralvelor.smartcity.features.setting.model.RecommendModel;

import java.util.List;

public interface IRecommendView extends MvpView {
    void refreshUI(List<RecommendModel.RecommendsBean> recommends);
}
