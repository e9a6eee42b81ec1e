package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.ICreateGestureView;

/**
 * Presenter for the create-gesture screen; it sends no requests.
 */
public class CreateGesturePresenter extends MvpBasePresenter<ICreateGestureView> {
    @Override
    public void initialize() {

    }
}
