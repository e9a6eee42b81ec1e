/*
 * Reads and sets the user's privacy setting through two use cases that share one repository type.
 * getPrivacyStatus passes the server's result straight to the view. setPrivacyStatus sends the
 * requested state as a status string and reports either the requested value on success or its
 * opposite on error, so the view can put its control back.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.PrivacyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.PrivacyResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.PrivacySettingUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.PrivacyStatusUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IPrivacyView;

public class PrivacyPresenter extends MvpBasePresenter<IPrivacyView> {

    /**
     * Sends an empty request entity. Only success is handled here, so on failure the view gets no
     * callback from this method.
     */
    public void getPrivacyStatus() {
        PrivacyRequestEntity requestEntity=new PrivacyRequestEntity();
        new PrivacyStatusUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<PrivacyResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<PrivacyResponseEntiy> privacyStatusModelBaseResponse) {
                try {
                    getView().onPrivacyStatusSuccess(privacyStatusModelBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        },requestEntity);
    }
    public void setPrivacyStatus(final boolean isOpen){
        PrivacyRequestEntity requestEntity=new PrivacyRequestEntity();
        // The mapping is inverted: opening sends "0" and closing sends "1". Changes on either side
        // have to keep this pairing.
        requestEntity.setStatus(isOpen ? "0" : "1");
        new PrivacySettingUseCase(new SetRepositoyImp()).subscribe(new BaseObserver<BaseResponse<PrivacyResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<PrivacyResponseEntiy> privacyStatusModelBaseResponse) {
                try {
                    // isOpen is final so that the anonymous observer can capture it and report the
                    // value that was requested.
                    getView().onSetPrivacySuccess(isOpen);
                } catch (Exception e) {
                   e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                try {
                    getView().onSetPrivacyError(!isOpen);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        },requestEntity);
    }

    @Override
    public void initialize() {

    }
}
