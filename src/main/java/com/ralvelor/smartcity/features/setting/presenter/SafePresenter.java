/*
 * Presenter for the safe view; it makes no requests and initialize sets nothing up.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.ISafeView;

public class SafePresenter extends MvpBasePresenter<ISafeView> {
    @Override
    public void initialize() {

    }
}
