/*
 * Lets a presenter push a current step index and a step count into an MvpView.
 */
package com.ralvelor.smartcity.features.corporateauthentication.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ICorporateAuthenticationView extends MvpView {
    void updateStep(int step);
    void setStepNum(int stepNum);
}
