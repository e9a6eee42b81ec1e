/*
 * Drives the SMS verification steps of a password-recovery flow for an IFindpwdView. getSmsCode
 * requests a code and checkSmsCode verifies it. When the check's kind is "9", the presenter goes
 * on to register a new device through addNewDevice before it reports success. Each request runs
 * through a use case built on a fresh repository, and results return through BaseObserver
 * callbacks that call into the attached view. Exceptions thrown by view calls are printed and not
 * propagated.
 */
package com.ralvelor.smartcity.features.login.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddNewDevicesequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.AddDeviceUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.login.view.IFindpwdView;

public class FindpwdPresenter extends MvpBasePresenter<IFindpwdView> {

    @Override
    public void initialize() {

    }

    /**
     * The caller builds the request entity. On success the response body is ignored and only
     * onGetSmsSuccess is signalled.
     */
    public void getSmsCode(GetSmsRequestEntity requestEntity){
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                        try{
                            getView().onGetSmsSuccess();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetError(Exception exception) {
                        // The superclass handling runs before the view is told. Failures other
                        // than network errors are left to BaseObserver's default handling, because
                        // no other error callback is overridden.
                        super.onNetError(exception);
                        try{
                            getView().onNetError();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                },
                    requestEntity
                );
    }

    /**
     * requestEntity is final because the observer reads its kind and username after the response
     * arrives.
     */
    public void checkSmsCode(final CheckCodeRequestEntity requestEntity){
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                        try{
                            // Kind "9" chains a device registration, so onCheckSuccess is reported
                            // only after addNewDevice succeeds. Any other kind, including null,
                            // reports success at once, because "9".equals(null) is false.
                            if ("9".equals(requestEntity.getKind())){
                                addNewDevice(requestEntity.getUsername());
                            }else{
                                getView().onCheckSuccess();
                            }

                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetError(Exception exception) {
                        super.onNetError(exception);
                        try{
                            getView().onNetError();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                },
                        requestEntity
                );
    }

    /**
     * username is sent as the request's username. Success is reported through onCheckSuccess, the
     * same signal as a plain code check.
     */
    public void addNewDevice(String username){
        // Only the username is set on the request. If the registration fails, the view gets
        // onNetError or BaseObserver's default handling, never onCheckSuccess.
        AddNewDevicesequestEntity entity=new AddNewDevicesequestEntity();
        entity.setUsername(username);
        new AddDeviceUseCase(new UserRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                        try{
                            getView().onCheckSuccess();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetError(Exception exception) {
                        super.onNetError(exception);
                        try{
                            getView().onNetError();
                        }catch(Exception e){
                            e.printStackTrace();
                        }
                    }
                }, entity);
    }
}
