/*
 * Callbacks a points-history view implements: the user's points body, the list of history rows
 * from the case-list response, and onFinishLoading to mark the end of loading.
 */
package com.ralvelor.smartcity.features.jifen.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsCaseListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IJiFenHistorylView extends MvpView {
    void onGetPointsBody(UserPointsResponseEntiy body);
    void onGetHistorySuccess(List<PointsCaseListResponseEntiy.RowsBean> rowsBean);
    void onFinishLoading();
}
