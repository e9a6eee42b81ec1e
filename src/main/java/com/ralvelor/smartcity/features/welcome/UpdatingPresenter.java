/*
 * Presenter for the updating screen that holds no state; its initialize step does nothing.
 */
package com.ralvelor.smartcity.features.welcome;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;

public class UpdatingPresenter extends MvpBasePresenter<IUpdatingView> {
    @Override
    public void initialize() {

    }
}
