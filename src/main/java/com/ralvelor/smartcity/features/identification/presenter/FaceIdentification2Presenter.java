/*
 * Handles the second face-verification step. It sends and checks SMS codes for the stored user's
 * phone, advances once a code is entered, and runs a two-stage face certification: it registers
 * the name and ID number, then requests the result with the certifyId the registration returns.
 * Each action subscribes a use case with a BaseObserver and reports through
 * IFaceIdentification2View. getView() returns null instead of throwing. The certify callbacks test
 * for that null, while the SMS callbacks and nextStep rely on try/catch.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.FaceCertfyRegCmccRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyRegCmccResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.FaceCertifyCmccUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.FaceCertifyRegCmccUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentification2View;

public class FaceIdentification2Presenter extends MvpBasePresenter<IFaceIdentification2View> {


    /**
     * Any exception from the base lookup becomes a null return. The certify callbacks check the
     * result for null; the other methods call through it directly.
     */
    @Override
    public IFaceIdentification2View getView() {
        try {
            return super.getView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    @Override
    public void initialize() {

    }

    /**
     * Fetches user info and drops the response; onNext is empty.
     */
    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userinfoResponseEntiy) {

            }
        }, new UserInfoRequestEntity());
    }

    /**
     * Advances as soon as code is non-empty. The code is not verified here; verification is done
     * separately by checkSmsCode.
     */
    public void nextStep(String code) {
        // With a null view, the NullPointerException from checkForm or nextFargment lands in this
        // catch and is printed, so nothing advances.
        try {

            if (checkForm(code)) {
                getView().nextFargment();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Checks the code against phone with kind "0". Only success reaches the view; network and
     * other errors get BaseObserver's default handling.
     */
    public void checkSmsCode(String phone, String code) {


        CheckCodeRequestEntity checkCodeRequestEntity = new CheckCodeRequestEntity();
        checkCodeRequestEntity.setUsername(phone);
        checkCodeRequestEntity.setMssCode(code);
        checkCodeRequestEntity.setKind("0");

        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    // An exception from the view here is only printed.
                    getView().onCheckSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }


        }, checkCodeRequestEntity);
    }



    /**
     * A null or empty code shows a prompt and returns false. Calling showMsg on a null view
     * throws, and nextStep catches that.
     */
    private boolean checkForm(String checkCode) throws Exception {
        if (TextUtils.isEmpty(checkCode)) {
            getView().showMsg("请输入验证码");
            return false;
        }


        return true;
    }

    /**
     * Registers the China Mobile face check for the name and ID number, then asks for its result
     * with the certifyId the registration returns. Success goes to onCertifySuccess; an error of
     * either call ends the loading through onErrorLoading.
     */
    public void certifyCmcc(String name, String idCard) {
        FaceCertfyRegCmccRequestEntity entity = new FaceCertfyRegCmccRequestEntity();
        entity.setCertName(name);
        entity.setCertNo(idCard);
        new FaceCertifyRegCmccUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<FaceCertifyRegCmccResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<FaceCertifyRegCmccResponseEntity> response) {
                // The second request is started inside the first one's onNext. So it runs only
                // after registration succeeds, and it always uses that response's certifyId.
                FaceCertfyCmccRequestEntity certify = new FaceCertfyCmccRequestEntity();
                // A null getResult() throws a NullPointerException inside onNext; the second
                // request is then never sent.
                certify.setCertifyId(response.getResult().getCertifyId());
                new FaceCertifyCmccUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<String>>() {
                    @Override
                    public void onNext(BaseResponse<String> result) {
                        // The String payload is not read; only success is signalled to the view.
                        if (getView() != null) getView().onCertifySuccess();
                    }

                    @Override
                    public void onErrorLoading() {
                        if (getView() != null) getView().onErrorLoading();
                    }
                }, certify);
            }

            @Override
            public void onErrorLoading() {
                // Registration errors end loading the same way as certification errors, so the
                // view cannot tell which stage failed.
                if (getView() != null) getView().onErrorLoading();
            }
        }, entity);
    }

    public void sendCode() {
        try {
            GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
            // If reading the stored user info throws, the outer catch prints it and no request is
            // sent.
            getSmsRequestEntity.setTelphoneNum(PersonInfoUtil.getUserInfo().getMobile());
            getSmsRequestEntity.setSource("0");
            new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                    try {
                        // Both calls share one try, so a throw from onGetSmsSuccess, including a
                        // null view, skips startCount.
                        getView().onGetSmsSuccess();
                        getView().startCount();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, getSmsRequestEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
