/*
 * View contract for account cancellation: SMS sent, network error, and cancel success or failure.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ICancellationAccountView extends MvpView {
    void onGetSmsSuccess();

    void onNetError();

    void cancelSuccess();

    void cancelFail();
}
