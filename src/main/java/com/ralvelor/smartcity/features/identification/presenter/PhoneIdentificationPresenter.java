/*
 * Handles the container of the phone-identification steps: it forwards a step index to the view's
 * updateStep and logs, rather than propagates, any exception from that call.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentificationView;

public class PhoneIdentificationPresenter extends MvpBasePresenter<IPhoneIdentificationView> {
    @Override
    public void initialize() {

    }

    public void currentStepChange(int currentStep) {
        try {
            getView().updateStep(currentStep);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
