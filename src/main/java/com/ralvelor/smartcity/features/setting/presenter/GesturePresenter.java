/*
 * Presenter bound to IGestureView, with an empty initialize and no requests of its own.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.IGestureView;

public class GesturePresenter extends MvpBasePresenter<IGestureView> {
    @Override
    public void initialize() {

    }
}
