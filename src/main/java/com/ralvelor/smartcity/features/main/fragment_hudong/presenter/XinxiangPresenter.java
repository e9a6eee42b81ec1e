/*
 * Presenter for IXinxiangDetailView; it only supplies an empty initialize and sends no requests.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IXinxiangDetailView;

public class XinxiangPresenter extends MvpBasePresenter<IXinxiangDetailView> {
    @Override
    public void initialize() {

    }
}
