/*
 * Presenter for the IMainYuyinView screen, with no requests or logic beyond an empty initialize()
 * override.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.main.fragment.view.IMainYuyinView;

public class MainYuyinPresenter extends MvpBasePresenter<IMainYuyinView> {


    @Override
    public void initialize() {

    }
}
