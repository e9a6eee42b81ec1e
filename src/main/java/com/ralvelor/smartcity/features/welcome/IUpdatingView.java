/*
 * Marker view for the updating screen; it adds no methods to MvpView.
 */
package com.ralvelor.smartcity.features.welcome;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IUpdatingView extends MvpView {
}
