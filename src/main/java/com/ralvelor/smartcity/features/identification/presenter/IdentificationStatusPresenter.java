/*
 * Loads user info and certification levels for the status screen as two independent requests that
 * can finish in either order. The user-info callback only signals success, while the level
 * callback passes the list on. An error in either request ends loading through onLoadingCancel,
 * and each view call is wrapped so that a failing getView() is only printed.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.CertifyLevelUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IIdentificationStatusView;

import java.util.List;

public class IdentificationStatusPresenter extends MvpBasePresenter<IIdentificationStatusView> {



    @Override
    public void initialize() {

    }


    /**
     * The response body is not passed on; onGetInfoSuccess takes no arguments.
     */
    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userinfoResponseEntiy) {
                try{
                    getView().onGetInfoSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // Both requests cancel loading on error, so one failure can clear the indicator while
            // the other request is still pending.
            @Override
            public void onErrorLoading() {
                try {
                    getView().onLoadingCancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new UserInfoRequestEntity());
    }
    /**
     * Uses an empty UserInfoRequestEntity as its parameter, like getUserInfo. The list from
     * getResult() reaches the view unchecked.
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

            @Override
            public void onErrorLoading() {
                try{
                    getView().onLoadingCancel();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new UserInfoRequestEntity());
    }
}
