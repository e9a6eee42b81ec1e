/*
 * Presenter for the H5 address screen; its initialize step does nothing.
 */
package com.ralvelor.smartcity.features.medical;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;

public class MedicalPresenter extends MvpBasePresenter<IMedicalView> {
    @Override
    public void initialize() {

    }
}
