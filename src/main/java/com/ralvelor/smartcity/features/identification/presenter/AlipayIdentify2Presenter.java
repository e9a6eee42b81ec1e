/*
 * Presenter for the second step of the Alipay identification flow. It sends an SMS code to the
 * logged-in user's mobile and verifies the typed code. It can also start the Alipay certification,
 * report its result and refresh user info. Success callbacks drive the view, and a verified code
 * leads to onCheckSuccess. Most view calls are wrapped so an exception, including one from a null
 * view, is logged rather than thrown.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayResultResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.register.RegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.register.RegisterAlipayInitUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.register.RegisterAlipayResultUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IAlipayIdentify2View;

public class AlipayIdentify2Presenter extends MvpBasePresenter<IAlipayIdentify2View> {

    @Override
    public void initialize() {

    }

    /**
     * Logs and returns null when the base class throws, so callers either null-check the view or
     * catch the failure.
     */
    @Override
    public IAlipayIdentify2View getView() {
        try {
            return super.getView();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
            }
        }, new UserInfoRequestEntity());
    }

    /**
     * An empty code shows a message and returns. Any exception from the check or from nextFargment
     * is logged and ends the step.
     */
    public void nextStep(String code) {
        try {
            if (!checkForm(code)) {
                return;
            }
            getView().nextFargment();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    /**
     * The code is checked together with the phone number it was sent to. A failure inside
     * onCheckSuccess is only logged.
     */
    public void checkSmsCode(String phoneNum, String smsCode) {
        CheckCodeRequestEntity entity = new CheckCodeRequestEntity();
        entity.setUsername(phoneNum);
        entity.setMssCode(smsCode);
        // Sends kind "0" with the mobile number and code.
        entity.setKind("0");
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> entityStatusCodeResponseContainer) {
                try {
                    getView().onCheckSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, entity);
    }

    /**
     * Declared to throw so the caller's try block also catches a failure from showMsg when getView
     * returns null.
     */
    private boolean checkForm(String code) throws Exception {
        if (TextUtils.isEmpty(code)) {
            getView().showMsg("请输入验证码");
            return false;
        }
        return true;
    }

    /**
     * Sends the certificate name and number. The view receives the init result, or onErrorLoading
     * on failure.
     */
    public void initAlipay(String name, String idCard) {
        RegisterAlipayInitRequestEntity entity = new RegisterAlipayInitRequestEntity();
        entity.setCertName(name);
        entity.setCertNo(idCard);
        new RegisterAlipayInitUseCase(new RegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<RegisterAlipayInitResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<RegisterAlipayInitResponseEntity> response) {
                IAlipayIdentify2View view = getView();
                if (view != null) {
                    view.onAlipayInitSuccess(response.getResult());
                }
            }

            @Override
            public void onErrorLoading() {
                IAlipayIdentify2View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }

    public void sendCode() {
        try {
            GetSmsRequestEntity entity = new GetSmsRequestEntity();
            // The target number comes from PersonInfoUtil, so a user must be logged in. Any
            // exception while building the request is logged and no request is sent.
            entity.setTelphoneNum(PersonInfoUtil.getUserInfo().getMobile());
            entity.setSource("0");
            new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseRespons) {
                    try {
                        // onGetSmsSuccess runs before startCount. If the first call throws, the
                        // countdown is not started.
                        getView().onGetSmsSuccess();
                        getView().startCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends only certifyId. Success calls onUploadDataSuccess, and failure calls onErrorLoading,
     * each only if a view is present.
     */
    public void updateSocialResult(String name, String certifyId, String url, String faceId) {
        RegisterAlipayResultRequestEntity entity = new RegisterAlipayResultRequestEntity();
        entity.setCertifyId(certifyId);
        new RegisterAlipayResultUseCase(new RegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<RegisterAlipayResultResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<RegisterAlipayResultResponseEntity> response) {
                IAlipayIdentify2View view = getView();
                if (view != null) {
                    view.onUploadDataSuccess();
                }
            }

            @Override
            public void onErrorLoading() {
                IAlipayIdentify2View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }

}
