/*
 * View contract for a user's own camera live list that adds no methods to MvpView.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IMyCameraLiveView extends MvpView {
}
