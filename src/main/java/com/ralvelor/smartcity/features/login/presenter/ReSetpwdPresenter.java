/*
 * Submits the final step of two flows for an IReSetpwdView: creating an account with doRegister
 * and setting a new password with doReset. Each method copies its arguments into a request entity
 * and runs the matching use case on a new LoginRegisterRepositoyImp. Only success is reported back
 * to the view. Neither observer overrides an error callback, so failures go through BaseObserver's
 * default handling.
 */
package com.ralvelor.smartcity.features.login.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RegistRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.RestpwdRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.RegistUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.ResetpwdUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.login.view.IReSetpwdView;

public class ReSetpwdPresenter extends MvpBasePresenter<IReSetpwdView> {

    @Override
    public void initialize() {

    }

    public void doRegister(String userName, String password,String verificationCode, String inviteCode){
        RegistRequestEntity requestEntity=new RegistRequestEntity();
        requestEntity.setUsername(userName);
        requestEntity.setPassword(password);
        requestEntity.setVerificationCode(verificationCode);
        requestEntity.setInviteCode(inviteCode);
        // The type is always sent as "1"; callers cannot choose it.
        requestEntity.setType("1");
        new RegistUseCase(new LoginRegisterRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                        // An exception thrown by the view is printed and swallowed, so it does not
                        // escape into the observer.
                        try{
                            getView().onRegistSuccess();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                },
                        requestEntity
                );
    }

    /**
     * kind is passed through unchanged, unlike doRegister's fixed type. password fills the
     * new-password field and mssCode the code field.
     */
    public void doReset(String username, String password,String mssCode, String kind){
        RestpwdRequestEntity requestEntity=new RestpwdRequestEntity();
        requestEntity.setUsername(username);
        requestEntity.setNewpassword(password);
        requestEntity.setMssCode(mssCode);
        requestEntity.setKind(kind);
        new ResetpwdUseCase(new LoginRegisterRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                               @Override
                               public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                                   try{
                                       getView().onRestpwdSuccess();
                                   }catch(Exception e){
                                       e.printStackTrace();
                                   }
                               }
                           },
                        requestEntity
                );
    }
}
