/*
 * View contract for editing an address: show loading, dismiss it, then report success.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IAddressEditView extends MvpView {
    void showLoading();

    void dimissLoading();

    void dealSuccess();
}
