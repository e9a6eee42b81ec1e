package com.ralvelor.smartcity.utils;

import android.app.Activity;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.exception.ApiUnLoginException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.PWDLoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.smartcity.base.BaseObserver;

/**
 * Logs in with a phone and password outside the login screen (after registering or setting a
 * password): gets the token, then the user info, both stored by their use cases, and reports
 * the outcome.
 */
public class LoginUtils {
    private final Activity activity;
    private final ILoginResultListener listener;

    public LoginUtils(Activity activity, ILoginResultListener listener) {
        this.activity = activity;
        this.listener = listener;
    }

    /**
     * Password login, then user info; onLoginSuccess once both are stored, onLoginError with the
     * message otherwise.
     */
    public void doRegisterLogin(String phone, String password) {
        LoginRequestEntity requestEntity = new LoginRequestEntity();
        requestEntity.setUsername(phone);
        requestEntity.setPassword(password);
        new PWDLoginUseCase(new LoginRegisterRepositoyImp()).subscribe(new LoginObserver<BaseResponse<LoginResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<LoginResponseEntiy> response) {
                getUserInfo();
            }
        }, requestEntity);
    }

    private void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new LoginObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> response) {
                if (isAlive() && listener != null) {
                    listener.onLoginSuccess();
                }
            }
        }, new UserInfoRequestEntity());
    }

    private boolean isAlive() {
        return activity != null && !activity.isFinishing();
    }

    /**
     * Every failure ends in onLoginError; no toast and no jump to the login screen here.
     */
    private abstract class LoginObserver<T> extends BaseObserver<T> {
        @Override
        public void onApiError(ApiResponseException e) {
            error(e.getMessage());
        }

        @Override
        public void onTokenError(ApiUnLoginException e) {
            error(e.getMessage());
        }

        @Override
        public void onNetError(Exception e) {
            error("网络连接失败，请检查网络");
        }

        @Override
        public void onOtherError(Exception e) {
            error(e.getMessage());
        }

        private void error(String message) {
            if (isAlive() && listener != null) {
                listener.onLoginError(message);
            }
        }
    }

    public interface ILoginResultListener {
        void onLoginSuccess();

        /**
         * The account is logging in on a new device that must be verified first.
         */
        void onLoginNewDevice(String userId);

        /**
         * A third-party account must be bound to a phone first.
         */
        void onLoginBind();

        void onLoginError(String message);
    }
}
