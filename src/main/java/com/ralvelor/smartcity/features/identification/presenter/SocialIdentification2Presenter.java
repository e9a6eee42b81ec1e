/*
 * Handles the second social-identification step: it sends and checks an SMS code, then submits
 * identity data by one of two server-side routes. One route sends the name and id number directly
 * through the TEFP use case. The other obtains a face-verification entity for the stored user, and
 * a separate call asks for a result by nonce and order number. Both routes report through the
 * view's onUploadDataSuccess or onErrorLoading. getView returns null when detached, so the
 * asynchronous callbacks check for null before using it.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyTencentRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.TEFPRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyTEFPUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyTencentFaceIdUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyTencentResultUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.ISocialIdentification2View;

public class SocialIdentification2Presenter extends MvpBasePresenter<ISocialIdentification2View> {
    @Override
    public void initialize() {

    }

    // Returns null instead of throwing when no view is attached
    @Override
    public ISocialIdentification2View getView() {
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
     * Advances as soon as a code has been entered; this method does not verify the code with the
     * server, which is what checkSmsCode does.
     */
    public void nextStep(String code) {
        // getView can return null here, so calls on it may throw; the catch logs that instead of
        // letting it reach the caller.
        try {
            if (checkForm(code)) {
                getView().nextFargment();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Checks the code for the given username with kind "0", the same request the phone flow
     * builds. No error callback is overridden, so failures get only the base observer's handling.
     */
    public void checkSmsCode(String username, String code) {
        CheckCodeRequestEntity entity = new CheckCodeRequestEntity();
        entity.setUsername(username);
        entity.setMssCode(code);
        entity.setKind("0");
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                // If getView returns null, the resulting exception is caught below.
                try {
                    // Any exception from the view here is only logged.
                    getView().onCheckSuccess();
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
        }, entity);
    }

    /**
     * Declared to throw, so callers must wrap the call, as nextStep does. A null or zero-length
     * code counts as empty.
     */
    private boolean checkForm(String code) throws Exception {
        if (TextUtils.isEmpty(code)){
            getView().showMsg("请输入验证码");
            return false;
        }
        return true;


    }

    /**
     * Sends an SMS code to the stored user's mobile with source "0". On success the view is
     * notified and then its countdown is started.
     */
    public void sendCode() {
        // Reading the stored user info happens inside this try, so a failure there is only logged
        // and no request is sent.
        try {
            GetSmsRequestEntity entity = new GetSmsRequestEntity();
            entity.setTelphoneNum(PersonInfoUtil.getUserInfo().getMobile());
            entity.setSource("0");

            new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                    try {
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
     * Submits the name and id number for the TEFP check. The String result is never read; only
     * success or failure reaches the view.
     */
    public void getTEFPResult(String name, String id) {
        TEFPRequestEntity entity = new TEFPRequestEntity();
        entity.setCertName(name);
        entity.setCertNo(id);
        new CertifyTEFPUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                ISocialIdentification2View view = getView();
                if (view != null) {
                    view.onUploadDataSuccess();
                }
            }

            @Override
            public void onErrorLoading() {
                ISocialIdentification2View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }
    /**
     * Requests a face-verification entity using the stored user's id together with the name and id
     * number, and hands the returned entity to the view.
     */
    public void getFaceId(String name, String id){
        FaceCertfyTencentRequestEntity entity = new FaceCertfyTencentRequestEntity();
        // The stored user info is read outside any try, so an exception here propagates to the
        // caller before any request is made.
        entity.setUserId(PersonInfoUtil.getUserInfo().getUserId());
        entity.setName(name);
        entity.setIdNo(id);

        new CertifyTencentFaceIdUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<FaceCertifyTencentResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<FaceCertifyTencentResponseEntity> faceCertifyTencentResponseEntityBaseResponse) {

                ISocialIdentification2View view = getView();
                if (view != null) {
                    view.onGetFaceSuccess(faceCertifyTencentResponseEntityBaseResponse.getResult());
                }
            }

            @Override
            public void onErrorLoading() {
                ISocialIdentification2View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }

    /**
     * Asks for a face-verification result by the nonce and order number the caller supplies, along
     * with the stored user id. Success calls the same view method as getTEFPResult, so the view
     * cannot tell which route succeeded.
     */
    public void getTencentResult(String nonce, String order) {
        FaceCertfyTencentRequestEntity entity = new FaceCertfyTencentRequestEntity();
        entity.setUserId(PersonInfoUtil.getUserInfo().getUserId());
        entity.setNonceStr(nonce);
        entity.setOrderNo(order);
        new CertifyTencentResultUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {
                ISocialIdentification2View view = getView();
                if (view != null) {
                    view.onUploadDataSuccess();
                }
            }

            @Override
            public void onErrorLoading() {
                ISocialIdentification2View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }
}
