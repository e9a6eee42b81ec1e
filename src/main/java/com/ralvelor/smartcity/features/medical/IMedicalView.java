/*
 * Marker view contract for the H5 address screen; it adds no methods.
 */
package com.ralvelor.smartcity.features.medical;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IMedicalView extends MvpView {
}
