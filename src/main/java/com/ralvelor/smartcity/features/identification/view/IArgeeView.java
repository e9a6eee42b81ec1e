/*
 * Marker view contract that adds no methods beyond those of MvpView.
 */
package com.ralvelor.smartcity.features.identification.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IArgeeView extends MvpView {
}
