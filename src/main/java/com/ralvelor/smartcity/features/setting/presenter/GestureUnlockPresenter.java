/*
 * Presenter bound to IGestureUnlockView, with an empty initialize and no requests of its own.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.IGestureUnlockView;

public class GestureUnlockPresenter extends MvpBasePresenter<IGestureUnlockView> {
    @Override
    public void initialize() {

    }
}
