/*
 * Presenter for the IMainYinxianngView screen, with no requests or logic beyond an empty
 * initialize() override.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainYinxianngView;

public class MainYinxiangPresenter extends MvpBasePresenter<IMainYinxianngView> {


    @Override
    public void initialize() {

    }
}
