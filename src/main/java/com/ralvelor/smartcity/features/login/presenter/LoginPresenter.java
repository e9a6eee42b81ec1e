/*
 * Turns each login form into a request entity and runs the matching login use case through one
 * shared observer in login(). That observer shows and closes the progress dialog, stores the
 * isNewUser flag and reports back to the ILoginView. SMS code requests use their own observer and
 * no dialog. The server's error code picks the path: 209 asks the view for a device check, 210 on
 * a first third-party attempt opens the bind screen, and anything else shows the message. Each
 * view call sits in a try/catch, so a call that throws only prints its stack trace.
 */
package com.ralvelor.smartcity.features.login.presenter;

import android.app.Activity;
import android.content.Context;

import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginThirdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.CodeLoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.GetSmsCodeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.JSGovermentLoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.LoginOnceUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.PWDLoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.ThirdBindLoginUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.login.ThirdLoginUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.login.view.ILoginView;

/**
 * Presenter for the login screens: password, SMS code, third-party channel (with binding a phone),
 * one-key carrier login and the province government app. The login use cases keep the token.
 */
public class LoginPresenter extends MvpBasePresenter<ILoginView> {
    /** The account logs in from a device it has not used: an SMS check comes first. */
    public static final String CODE_NEW_DEVICE = "209";
    /** The third-party account has no phone bound yet. */
    public static final String CODE_UNBOUND = "210";

    /**
     * No setup is needed, since every request builds its own use case and repository.
     */
    @Override
    public void initialize() {

    }

    /**
     * Success only tells the view that a code was sent. API errors pass the server message to
     * onFailed.
     */
    public void getSmsCode(GetSmsRequestEntity requestEntity) {
        new GetSmsCodeUseCase(new LoginRegisterRepositoyImp())
                .subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                    @Override
                    public void onNext(BaseResponse<BaseResponseEntity> baseResponse) {
                        try {
                            getView().onGetSmsSuccess();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onApiError(ApiResponseException exception) {
                        try {
                            getView().onFailed(exception.getMessage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onNetError(Exception exception) {
                        // super runs first so BaseObserver's own network-error handling still
                        // happens before the view is told.
                        super.onNetError(exception);
                        try {
                            getView().onNetError();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, requestEntity);
    }

    /**
     * The third argument to login is null, so a 210 reply shows here as a plain login error.
     */
    public void doPWDLogin(Context context, SweetAlertDialog dialog, String username, String password) {
        LoginRequestEntity requestEntity = new LoginRequestEntity();
        requestEntity.setUsername(username);
        requestEntity.setPassword(password);
        login(new PWDLoginUseCase(new LoginRegisterRepositoyImp()), requestEntity, dialog, null);
    }

    /**
     * SMS login reuses the password fields: the phone goes in as username and the SMS code as
     * password.
     */
    public void doCodeLogin(Context context, SweetAlertDialog dialog, String phone, String code) {
        LoginRequestEntity requestEntity = new LoginRequestEntity();
        requestEntity.setUsername(phone);
        requestEntity.setPassword(code);
        login(new CodeLoginUseCase(new LoginRegisterRepositoyImp()), requestEntity, dialog, null);
    }

    /**
     * Only the ticket is set on the request.
     */
    public void doJSGovermentLogin(Context context, SweetAlertDialog dialog, String ticket) {
        LoginRequestEntity requestEntity = new LoginRequestEntity();
        requestEntity.setTicket(ticket);
        login(new JSGovermentLoginUseCase(new LoginRegisterRepositoyImp()), requestEntity, dialog, null);
    }

    /**
     * The carrier access token travels in a third-party request entity, but third is null, so 210
     * is not treated as unbound.
     */
    public void doOneceLogin(Context context, String token, SweetAlertDialog dialog) {
        LoginThirdRequestEntity requestEntity = new LoginThirdRequestEntity();
        requestEntity.setAccessToken(token);
        login(new LoginOnceUseCase(new LoginRegisterRepositoyImp()), requestEntity, dialog, null);
    }

    /**
     * Logs in with a QQ, WeChat ("wx") or Alipay ("zfb") account; an account with no phone bound
     * goes on to the bind screen with the same channel data, opened for request 111 so that the
     * login screen closes on the bind screen's result 112.
     */
    public void doThirdLogin(Context context, SweetAlertDialog dialog, String channel, String uuid, String nickname, String icon) {
        LoginThirdRequestEntity requestEntity = new LoginThirdRequestEntity();
        requestEntity.setChannel(channel);
        requestEntity.setUuid(uuid);
        requestEntity.setNickname(nickname);
        requestEntity.setIcon(icon);
        // The request is passed a second time as third, so that a 210 reply can forward its
        // channel data to the bind screen.
        login(new ThirdLoginUseCase(new LoginRegisterRepositoyImp()), requestEntity, dialog, requestEntity);
    }

    /**
     * Second step after a 210: the phone and SMS code go with the same channel data. third is
     * null, so another 210 shows as an error instead of reopening the bind screen.
     */
    public void doThirdBindLogin(Context context, SweetAlertDialog dialog, String phone, String code,
                                 String channel, String uuid, String nickname, String icon) {
        LoginThirdRequestEntity requestEntity = new LoginThirdRequestEntity();
        requestEntity.setUsername(phone);
        requestEntity.setMssCode(code);
        requestEntity.setChannel(channel);
        requestEntity.setUuid(uuid);
        requestEntity.setNickname(nickname);
        requestEntity.setIcon(icon);
        login(new ThirdBindLoginUseCase(new LoginRegisterRepositoyImp()), requestEntity, dialog, null);
    }

    /**
     * R is the request type the use case takes, so one observer serves both LoginRequestEntity and
     * LoginThirdRequestEntity. third is non-null only when called from doThirdLogin.
     */
    private <R> void login(UseCase<BaseResponse<LoginResponseEntiy>, R> useCase, R requestEntity,
                           final SweetAlertDialog dialog, final LoginThirdRequestEntity third) {
        // A null dialog is allowed, and dismiss() checks for null too.
        if (dialog != null) {
            dialog.show();
        }
        useCase.subscribe(new BaseObserver<BaseResponse<LoginResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<LoginResponseEntiy> baseResponse) {
                // Closed first, so the dialog goes away even if the view call below throws.
                dismiss(dialog);
                // Kept for this login only: "1" where it created the account.
                PreferenceUtils.putString("isNewUser", baseResponse.getResult().getIsNewUser());
                try {
                    getView().onLoginSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The failure paths close the dialog here; onApiError and onNetError below do not
            // dismiss it themselves.
            @Override
            public void onErrorLoading() {
                dismiss(dialog);
            }

            @Override
            public void onApiError(ApiResponseException exception) {
                try {
                    // Tested before the third-party case, so a 209 on a third-party login still
                    // leads to the device check.
                    if (CODE_NEW_DEVICE.equals(exception.getResponseCode())) {
                        getView().onLoginNewDevice();
                    } else if (third != null && CODE_UNBOUND.equals(exception.getResponseCode())) {
                        // Example: a WeChat login answered 210 opens /ui/login_bind with channel
                        // "wx" and the uuid, nickname and icon just sent. getView() must be an
                        // Activity for the cast, and it receives the result of request 111.
                        ARouter.getInstance().build("/ui/login_bind")
                                .withString("channel", third.getChannel())
                                .withString("uuid", third.getUuid())
                                .withString("nickname", third.getNickname())
                                .withString("icon", third.getIcon())
                                .navigation((Activity) getView(), 111);
                    } else {
                        // Any other code, or 210 without third-party data, shows the server
                        // message.
                        getView().onLoginError(exception.getMessage());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception exception) {
                // The default handling runs before the view is told, as in getSmsCode.
                super.onNetError(exception);
                try {
                    getView().onNetError();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * Acts only on a dialog that exists and is showing, so a null dialog or a repeated call does
     * nothing.
     */
    private void dismiss(SweetAlertDialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
