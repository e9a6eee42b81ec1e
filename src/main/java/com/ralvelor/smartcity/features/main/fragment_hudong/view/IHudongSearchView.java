/*
 * Declares no callbacks beyond those inherited from MvpView.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IHudongSearchView extends MvpView {
}
