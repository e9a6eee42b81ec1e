/*
 * Forwards step changes of the face-verification flow to the view's step display. A failing
 * getView() is caught and printed, not thrown.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentificationView;

public class FaceIdentificationPresenter extends MvpBasePresenter<IFaceIdentificationView> {



    @Override
    public void initialize() {

    }

    public void currentStepChange(int step) {
        try {
            getView().updateStep(step);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
