/*
 * Marker view contract for the AR result screen; it adds nothing to MvpView.
 */
package com.ralvelor.smartcity.features.ARScan;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IARResultView extends MvpView {

}
