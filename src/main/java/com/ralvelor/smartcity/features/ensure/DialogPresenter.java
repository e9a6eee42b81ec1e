/*
 * Presenter for the dialog screen; initialize does nothing, so it holds no logic.
 */
package com.ralvelor.smartcity.features.ensure;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;

public class DialogPresenter extends MvpBasePresenter<IDialogView> {
    @Override
    public void initialize() {

    }
}
