/*
 * Presenter for the tips screen; its initialize hook does no work.
 */
package com.ralvelor.smartcity.view.Tips;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;

public class TipsPresenter extends MvpBasePresenter<ITipsView> {

    @Override
    public void initialize() {

    }
}
