/*
 * Presenter bound to IFingerprintView, with an empty initialize and no requests of its own.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.IFingerprintView;

public class FingerprintPresenter extends MvpBasePresenter<IFingerprintView> {
    @Override
    public void initialize() {

    }
}
