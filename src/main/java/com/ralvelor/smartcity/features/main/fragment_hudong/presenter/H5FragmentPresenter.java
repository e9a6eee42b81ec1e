/*
 * Requests a face-verification id for the signed-in user from the certification service and passes
 * the result to an IH5FragmentView. getFaceId combines the user id from PersonInfoUtil with the
 * name and id number the caller supplies. On success the response's result goes to
 * onGetFaceSuccess; a loading error only dismisses the loading indicator. Both callbacks catch any
 * exception thrown by the view.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyTencentRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyTencentFaceIdUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IH5FragmentView;

public class H5FragmentPresenter extends MvpBasePresenter<IH5FragmentView> {

    @Override
    public void initialize() {

    }

    public void getFaceId(String userName, String idNo) {
        FaceCertfyTencentRequestEntity requestEntity = new FaceCertfyTencentRequestEntity();
        // getUserInfo() must return a non-null user here, or this line throws before any request
        // is sent.
        requestEntity.setUserId(PersonInfoUtil.getUserInfo().getUserId());
        requestEntity.setName(userName);
        requestEntity.setIdNo(idNo);

        CertifyTencentFaceIdUseCase certifyTencentFaceIdUseCase = new CertifyTencentFaceIdUseCase(new CertifyRepositoyImp());
        certifyTencentFaceIdUseCase.subscribe(new BaseObserver<BaseResponse<FaceCertifyTencentResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<FaceCertifyTencentResponseEntity> response) {
                try {
                    // The result is passed on as is, without a null check, so the view receives
                    // whatever the response holds.
                    getView().onGetFaceSuccess(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().dismissLoading();
                } catch (Exception e) {

                }
            }
        }, requestEntity);
    }

}
