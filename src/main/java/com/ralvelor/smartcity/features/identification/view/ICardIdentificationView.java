/*
 * Single-method view contract that tells the implementer which step number to show.
 */
package com.ralvelor.smartcity.features.identification.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ICardIdentificationView extends MvpView{


    void updateStep(int step);

}
