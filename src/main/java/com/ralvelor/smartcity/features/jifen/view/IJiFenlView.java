/*
 * Callbacks a points view implements: the result of setting points as a string, the user's points
 * body, the points rules, and onFinishLoading to mark the end of loading.
 */
package com.ralvelor.smartcity.features.jifen.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRuleResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IJiFenlView extends MvpView{
    void onSetPointsSuccess(String points);
    void onGetPointsSuccess(UserPointsResponseEntiy body);
    void onGetPointsRuleSuccess(PointsRuleResponseEntiy rows);
    void onFinishLoading();
}
