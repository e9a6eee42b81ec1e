/*
 * Drives account closing in two steps. getSmsCode sends a verification code to the mobile number
 * in the stored user info, tagged with the cancel-account source. closeAccount then sends the code
 * the user entered. A successful close calls cancelSuccess. An API error with response code 203
 * calls cancelFail, and any other API error falls to the base observer's handling. getSmsCode has
 * to run first so the user has a code to enter.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.CloseAccountRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.CloseAccountUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.ICancellationAccountView;

public class CancellationAccountPresenter extends MvpBasePresenter<ICancellationAccountView> {
    @Override
    public void initialize() {

    }

    /**
     * 销户
     *
     * @param smsCode 验证码
     */
    public void closeAccount(String smsCode) {
        CloseAccountRequestEntity requestEntity = new CloseAccountRequestEntity();
        requestEntity.setMssCode(smsCode);
        CloseAccountUseCase closeAccountUseCase = new CloseAccountUseCase(new SetRepositoyImp());
        closeAccountUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().cancelSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiError(ApiResponseException responseException) {
                // TextUtils.equals accepts null, so a missing response code fails the match and
                // goes to the base handling instead of throwing.
                if (TextUtils.equals("203", responseException.getResponseCode())) {
                    try {
                        getView().cancelFail();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    super.onApiError(responseException);
                }
            }
        }, requestEntity);

    }

    /**
     * 获取验证码
     */
    public void getSmsCode() {
        // The code goes to the mobile number in the stored user info.
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
        // The mobile number is read when this method is called, so it follows whatever user info
        // is stored at that moment.
        getSmsRequestEntity.setTelphoneNum(userInfo.getMobile());
        getSmsRequestEntity.setSource(GetSmsRequestEntity.source_cancel_account);
        GetSmsCodeUseCase getSmsCodeUseCase = new GetSmsCodeUseCase(new LoginRegisterRepositoyImp());
        getSmsCodeUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().onGetSmsSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                // The base network-error handling runs before the view is told, so both take
                // effect.
                super.onNetError(e);
                try {
                    getView().onNetError();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }, getSmsRequestEntity);
    }
}
