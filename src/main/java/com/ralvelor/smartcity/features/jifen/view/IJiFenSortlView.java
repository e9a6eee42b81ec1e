/*
 * Callbacks a points-ranking view implements: the rank body, the list of ranked user entries, and
 * onFinishLoading to mark the end of loading, whatever the outcome.
 */
package com.ralvelor.smartcity.features.jifen.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankBodyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IJiFenSortlView extends MvpView {
    void onGetPointsBody(PointsRankBodyResponseEntiy body);
    void onGetUserSuccess(List<PointsRankListResponseEntiy> rows);
    void onFinishLoading();
}
