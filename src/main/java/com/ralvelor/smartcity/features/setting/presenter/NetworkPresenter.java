/*
 * Presenter for the network view; it makes no requests and initialize sets nothing up.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.INetworkView;

public class NetworkPresenter extends MvpBasePresenter<INetworkView> {
    @Override
    public void initialize() {

    }
}
