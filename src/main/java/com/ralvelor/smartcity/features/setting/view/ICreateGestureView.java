/*
 * View contract of the create-gesture screen, adding nothing to MvpView.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * CreateGestureActivity implements it and CreateGesturePresenter is typed on it.
 */
public interface ICreateGestureView extends MvpView {
}
