package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IChangeNickView extends MvpView {
    /**
     * Passes back the nickname that was set.
     */
    void changeNickSuccess(String name);
}
