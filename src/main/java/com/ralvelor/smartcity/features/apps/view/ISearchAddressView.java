/*
 * View contract for address search that declares nothing beyond MvpView.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ISearchAddressView extends MvpView {
}
