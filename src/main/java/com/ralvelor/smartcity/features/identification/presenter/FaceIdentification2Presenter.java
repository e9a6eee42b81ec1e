package com.ralvelor.smartcity.features.identification.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CheckSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IFaceIdentification2View;

/**
 * Presenter for the second face step, which sends and checks an SMS code.
 */
public class FaceIdentification2Presenter extends MvpBasePresenter<IFaceIdentification2View> {


    /**
     * Any exception from the base lookup becomes a null return. The methods below call through the
     * result directly.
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
     * onNext leaves the view untouched, so only BaseObserver's default handling applies.
     */
    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userinfoResponseEntiy) {

            }
        }, new UserInfoRequestEntity());
    }

    /**
     * Only requires a non-empty code before moving on. The code is not checked against the server
     * here.
     */
    public void nextStep(String code) {
        try {

            if (checkForm(code)) {
                getView().nextFargment();
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Network errors get only BaseObserver's handling, because no onNetError override is given.
     */
    public void checkSmsCode(String phone, String code) {


        CheckCodeRequestEntity checkCodeRequestEntity = new CheckCodeRequestEntity();
        checkCodeRequestEntity.setUsername(phone);
        checkCodeRequestEntity.setMssCode(code);
        // The kind is fixed at "0" for this check.
        checkCodeRequestEntity.setKind("0");

        new CheckSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    // An exception from the view here is swallowed without being printed.
                    getView().onCheckSuccess();
                } catch (Exception e) {
                }
            }


        }, checkCodeRequestEntity);
    }



    /**
     * Declared to throw to match the other presenters; nextStep catches it.
     */
    private boolean checkForm(String checkCode) throws Exception {
        if (TextUtils.isEmpty(checkCode)) {
            getView().showMsg("请输入验证码");
            return false;
        }


        return true;
    }

    /**
     * Sends the code to the logged-in user's stored mobile. Any exception is printed and nothing
     * is sent.
     */
    public void sendCode() {
        try {
            GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
            getSmsRequestEntity.setTelphoneNum(PersonInfoUtil.getUserInfo().getMobile());
            getSmsRequestEntity.setSource("0");
            new GetSmsCodeUseCase(new LoginRegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                    try {
                        // The countdown starts only after the server accepts the request.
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
