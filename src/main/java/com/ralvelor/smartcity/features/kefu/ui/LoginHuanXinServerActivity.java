/*
 * Signs the current user in to the Hyphenate customer-service chat client and then opens its chat
 * screen. It reads two intent extras and builds one shared login callback. It shows a progress
 * dialog, then either reuses an earlier SDK session or requests a token from the backend for the
 * user's mobile number and logs in with it. Success opens ChatActivity and finishes this screen.
 * Every failure dismisses the dialog and finishes, and some failures also show a toast.
 * initCallback must run before login, because loginWithToken hands the callback field to the SDK.
 */
package com.ralvelor.smartcity.features.kefu.ui;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.hyphenate.chat.ChatClient;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.EasePreferences;
import com.hyphenate.helpdesk.easeui.ui.ChatActivity;
import com.hyphenate.helpdesk.easeui.ui.DemoBaseActivity;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.widget.ToastHelper;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.KeFuUserTokenRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.KeFuUserTokenResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.KeFuGetUserTokenUseCase;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;

/**
 * 自定义登录客服
 */
@Route(path = "/ui/online_service")
public class LoginHuanXinServerActivity extends DemoBaseActivity {
    private static final String TAG = "LoginActivity";
    private boolean progressShow;
    /**
     * One dialog, created lazily by getProgressDialog and reused by both login branches; each exit
     * path dismisses it before finishing.
     */
    private ProgressDialog progressDialog;

    /**
     * Built once in initCallback and passed to every ChatClient login call, so its handlers are
     * the only route to the chat screen or the error toasts after a token login.
     */
    private Callback callback;

    /**
     * Taken from the "img_selected" extra (0 when absent) and forwarded unchanged to the chat
     * screen under the same key.
     */
    private int selectedIndex = 0;
    /**
     * Taken from the "message_to" extra, defaulting to 0 when the extra is absent.
     */
    private int messageToIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(LoginHuanXinServerActivity.this);
        Intent intent = getIntent();
        selectedIndex = intent.getIntExtra("img_selected", 0);
        messageToIndex = intent.getIntExtra("message_to", 0);
        
        // Must come before login(): a token login passes the callback field to the SDK, and
        // without it the field would still be null.
        initCallback();
        
        // If login() throws, the app's Ease helper is initialised instead; login is not retried
        // here, so the screen remains in whatever state login() had reached.
        try {
            login();
        } catch (Exception e) {
            AppApplication.getAppApplication().initEaseHelper();
        }

    }
    /**
     * Both branches show the dialog before any asynchronous work, so every later path has to
     * dismiss it; the early return keeps a reused session from also requesting a new token.
     */
    private void login() {
        // 之前已登录过则直接进入聊天界面，否则先获取 token 再登录
        if (ChatClient.getInstance().isLoggedInBefore()) {
            progressDialog = getProgressDialog();
            progressDialog.setMessage(getResources().getString(R.string.is_contact_customer));
            progressDialog.show();
            toChatActivity();
            return;
        }

        progressDialog = getProgressDialog();
        progressDialog.setMessage(getString(R.string.is_contact_customer));
        progressDialog.show();
        getUserToken();

    }

    /**
     * onSuccess goes straight to toChatActivity, which moves to the UI thread itself; onError
     * switches to the UI thread, closes the dialog, picks a toast by SDK error code and finishes;
     * progress reports are ignored.
     */
    private void initCallback() {
        callback = new Callback() {
            @Override
            public void onSuccess() {
                // toChatActivity posts its work with runOnUiThread, so it can be called from
                // whatever thread the SDK uses for this callback.
                toChatActivity();
            }

            @Override
            public void onError(int i, String error) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The isShowing check skips the dismiss when the dialog has already been
                        // closed.
                        if (progressDialog != null && progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }

                        // Any code not listed here, for example 500, falls through to the generic
                        // registration-failure toast.
                        switch (i) {
                            // network erro
                            case 2:
                                ToastHelper.show(getBaseContext(), R.string.network_unavailable);
                                break;
                            // user already exists
                            case 203:
                                ToastHelper.show(getBaseContext(), R.string.user_already_exists);
                                break;
                            // user not authorized to register
                            case 202:
                                ToastHelper.show(getBaseContext(), R.string.no_register_authority);
                                break;
                            // illegal user name
                            case 205:
                                ToastHelper.show(getBaseContext(), R.string.illegal_user_name);
                                break;
                            default:
                                ToastHelper.show(getBaseContext(), R.string.register_user_fail);
                        }

                        // Every error ends the screen, so the user goes back to the previous
                        // screen instead of getting a retry.
                        finish();
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }
        };
    }

    /**
     * With no cached user info, the dialog is closed and the screen finishes without a toast.
     * Otherwise the mobile number becomes the request username, and the token returned by the use
     * case is handed to loginWithToken on the UI thread.
     */
    private void getUserToken() {
        UserInfoResponseEntiy userInfo = PersonInfoUtil.getUserInfo();
        if (userInfo == null) {
            progressDialog.dismiss();
            finish();
            return;
        }
        // Declared final so the observer below can pass the same username on to loginWithToken.
        final String username = userInfo.getMobile();
        KeFuUserTokenRequestEntity entiy = new KeFuUserTokenRequestEntity();
        entiy.setUsername(username);
        KeFuGetUserTokenUseCase keFuGetUserTokenUseCase = new KeFuGetUserTokenUseCase(new UserRepositoyImp());
        keFuGetUserTokenUseCase.subscribe(new BaseObserver<BaseResponse<KeFuUserTokenResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<KeFuUserTokenResponseEntity> keFuUserTokenResponseEntity) {
                // A null response or a null result closes the screen without any login attempt.
                if (keFuUserTokenResponseEntity == null || keFuUserTokenResponseEntity.getResult() == null) {
                    // The dialog is dismissed only while the activity is not finishing, but the
                    // toast and finish() run in either case.
                    if (!isFinishing()) {
                        progressDialog.dismiss();
                    }
                    ToastHelper.show(getBaseContext(), R.string.register_user_fail);
                    finish();
                    return;
                }
                final String token = keFuUserTokenResponseEntity.getResult().getToken();
                // The SDK login is started from the UI thread, and its result comes back through
                // the shared callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        loginWithToken(username, token);
                    }
                });

            }

            @Override
            public void onError(Throwable e) {
                // The base observer's own error handling runs first, and then this screen closes
                // with no toast of its own.
                super.onError(e);
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }
                finish();
            }
        }, entiy);
    }

    private void loginWithPassword(final String username, final String pwd) {
        ChatClient.getInstance().login(username, pwd, callback);
    }

    /**
     * The chat user id is a stored prefix (default "hhot_") followed by the mobile number; with
     * the default and mobile "12345" the id is "hhot_12345", which must match the account the
     * token was issued for.
     */
    private void loginWithToken(String username, String token) {
        String tag = PreferenceUtils.getString("huanxin_user_tag", "hhot_");
        ChatClient.getInstance().loginWithToken(tag + username, token, callback);
    }

    /**
     * Created only on first use. Touching outside the dialog does not cancel it, and a back-press
     * cancel sets progressShow to false.
     */
    private ProgressDialog getProgressDialog() {
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    progressShow = false;
                }
            });
        }
        return progressDialog;
    }

    /**
     * Runs on the UI thread. It closes the dialog unless the activity is already finishing, then
     * opens ChatActivity with the customer-service account from EasePreferences, nicknames shown,
     * and the selected index in the bundle.
     */
    private void toChatActivity() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    progressDialog.dismiss();
                }

                // go to target "ChatActivity"
                Bundle bundle = new Bundle();
                bundle.putInt("img_selected", selectedIndex);
                Intent intent = new IntentBuilder(LoginHuanXinServerActivity.this)
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber(EasePreferences.getInstance().getCustomerAccount())
                        .setTitleName("人民数保客服")
                        .setShowUserNick(true)
                        .setBundle(bundle)
                        .build();
                startActivity(intent);
                // Finishing right after startActivity takes this screen off the back stack, so
                // leaving the chat does not land on the login dialog.
                finish();
            }
        });
    }


}
