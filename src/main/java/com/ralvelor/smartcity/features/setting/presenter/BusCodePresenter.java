/*
 * Presenter bound to IBusCodeView, with an empty initialize and no requests of its own.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.IBusCodeView;

public class BusCodePresenter extends MvpBasePresenter<IBusCodeView> {
    @Override
    public void initialize() {

    }
}
