/*
 * Presenter for IAddressSelectionView. Its initialize is empty and it sends no requests, so the
 * screen works without it.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.apps.view.IAddressSelectionView;

public class AddressSelectionPresenter extends MvpBasePresenter<IAddressSelectionView> {

    @Override
    public void initialize() {

    }
}
