/*
 * Presenter for IArgeeView that keeps no state and does nothing on initialization.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.identification.view.IArgeeView;

public class ArgeePresenter extends MvpBasePresenter<IArgeeView>{

    @Override
    public void initialize() {

    }
}
