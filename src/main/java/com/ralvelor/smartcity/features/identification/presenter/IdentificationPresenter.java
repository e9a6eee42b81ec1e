/*
 * Loads the user's certification levels and passes the result list straight to the view. The
 * request sends an empty UserInfoRequestEntity as its parameter. Errors get BaseObserver's default
 * handling; only a failing view call is caught here and printed.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.CertifyLevelUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IIdentificationView;

import java.util.List;

public class IdentificationPresenter extends MvpBasePresenter<IIdentificationView> {


    @Override
    public void initialize() {

    }

    /**
     * The list from getResult() is passed on unchecked, so a null or empty result reaches
     * onGetLevelSuccess as is.
     */
    public void getUserLevel() {
        new CertifyLevelUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<List<CertifyLevelResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<CertifyLevelResponseEntiy>> listBaseResponse) {
                try{
                    getView().onGetLevelSuccess(listBaseResponse.getResult());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }


        }, new UserInfoRequestEntity());
    }
}
