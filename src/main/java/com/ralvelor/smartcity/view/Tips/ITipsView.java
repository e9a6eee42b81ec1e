/*
 * View contract for the tips screen, adding nothing to MvpView.
 */
package com.ralvelor.smartcity.view.Tips;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ITipsView extends MvpView{

}
