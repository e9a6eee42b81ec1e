/*
 * View type for MainYinxiangPresenter, adding nothing to MvpView.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IMainYinxianngView extends MvpView {
}
