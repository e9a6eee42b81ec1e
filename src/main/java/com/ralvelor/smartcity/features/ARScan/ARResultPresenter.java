/*
 * Presenter for the result screen; initialize is empty, so it holds no state or logic.
 */
package com.ralvelor.smartcity.features.ARScan;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;

public class ARResultPresenter extends MvpBasePresenter<IARResultView> {
    @Override
    public void initialize() {

    }
}
