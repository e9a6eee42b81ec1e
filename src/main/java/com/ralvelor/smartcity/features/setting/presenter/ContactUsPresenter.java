/*
 * Presenter bound to IContactUsView, with an empty initialize and no requests of its own.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.setting.view.IContactUsView;

public class ContactUsPresenter extends MvpBasePresenter<IContactUsView> {

    @Override
    public void initialize() {

    }
}
