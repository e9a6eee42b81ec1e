/*
 * Presenter bound to ISearchAddressView, with an empty initialize and no request methods of its
 * own.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.apps.view.ISearchAddressView;

public class SearchAddressPresenter extends MvpBasePresenter<ISearchAddressView> {
    @Override
    public void initialize() {

    }
}
