package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IChangeNickView extends MvpView {
    /**
     * Passes on the server's reply message, which may be empty.
     */
    void changeNickSuccess(String msg);
}
