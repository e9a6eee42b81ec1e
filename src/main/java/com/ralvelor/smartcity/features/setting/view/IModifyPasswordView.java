/*
 * View contract for changing a password: plain messages, success, and failure with a message.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IModifyPasswordView extends MvpView {
    void showMsg(String msg);

    void showSuccess();

    void showFail(String msg);
}
