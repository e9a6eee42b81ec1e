/*
 * Handles the final phone-identification step: it sends an SMS code to the stored user's mobile,
 * checks the code the user enters, and submits the certification form. submit reads the name, id
 * number, validity date, issuer and picture ids from a Bundle supplied by the view, and posts them
 * with auth type and certify type both fixed to "1". checkSmsCode and submit take a loading dialog
 * from the caller and dismiss it only on error paths; on success they just notify the view. Each
 * call builds a new use case and repository, and exceptions from view access are caught and
 * printed.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.os.Bundle;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.CertifyPhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.CertifyPhoneUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.PhoneIdentificationActivity;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification4View;

public class PhoneIdentification4Presenter extends MvpBasePresenter<IPhoneIdentification4View> {
    @Override
    public void initialize() {

    }

    /**
     * Verifies an SMS code for the given username with kind "0". The dialog is dismissed on a
     * loading error or a network error, while the success path leaves it showing and only calls
     * onCheckSuccess.
     */
    public void checkSmsCode(String username, String code, SweetAlertDialog loading) {
        CheckCodeRequestEntity entity = new CheckCodeRequestEntity();
        entity.setUsername(username);
        entity.setMssCode(code);
        entity.setKind("0");
        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            // Overrides the base error handling without calling super, so only the dialog is
            // dismissed here.
            @Override
            public void onErrorLoading() {
                loading.dismiss();

            }

            @Override
            public void onNetError(Exception e) {
                // On a network failure the base handling runs first, then the dialog is dismissed
                // and the view is told.
                super.onNetError(e);
                try {
                    loading.dismiss();
                    getView().onNetError();
                }catch (Exception e1){
                    e1.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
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
     * The form values are read under the PhoneIdentificationActivity EXTRA keys, so the view must
     * store them under those keys. A missing key yields null for that field, which is then sent as
     * is.
     */
    public void submit(SweetAlertDialog loading) {
        // If getForm throws, the catch below logs it, no request is sent and the loading dialog is
        // left open.
        try {
            Bundle bundle = getView().getForm();
            String date = bundle.getString(PhoneIdentificationActivity.EXTRA_DATE);
            String id = bundle.getString(PhoneIdentificationActivity.EXTRA_ID);
            String issuer = bundle.getString(PhoneIdentificationActivity.EXTRA_ISSUER);
            String name = bundle.getString(PhoneIdentificationActivity.EXTRA_NAME);
            String ids = bundle.getString(PhoneIdentificationActivity.EXTRA_PIC_IDS);

            CertifyPhoneRequestEntity entity = new CertifyPhoneRequestEntity();
            entity.setCertNo(id);
            entity.setUserName(name);
            entity.setCertifyValidityTime(date);
            entity.setSignOrg(issuer);
            entity.setAttachIds(ids);
            entity.setAuthType("1");
            entity.setCertifyType("1");

            new CertifyPhoneUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                // Only the error path dismisses the dialog; on success the view finishes the
                // activity.
                @Override
                public void onErrorLoading() {
                    loading.dismiss();
                }

                @Override
                public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                    try {
                        getView().finishActivity();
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
     * Requests an SMS code for the mobile number in the stored user info, with source "0". On
     * success the view is notified first and then its countdown is started.
     */
    public void sendCode() {
        // Reading the stored user info happens inside this try, so any exception there is logged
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


    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
            }
        }, new UserInfoRequestEntity());
    }
}
