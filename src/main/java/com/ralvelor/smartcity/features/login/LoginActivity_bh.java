/*
 * Login screen that signs a user in by phone number with either an SMS code or a password, or
 * through QQ, WeChat or Alipay authorization. Every edit to the account, password or code field
 * runs changeLoginState, which sets isCanLogin and the login button color; dealClickAction then
 * checks the phone number and the active mode before handing the credentials to LoginPresenter.
 * Each login button first requires the agreement checkbox, offering PrivacyAgreeDialog otherwise
 * and continuing only on agree, and the checkbox state is kept under the preference key
 * "is_checked". The presenter answers through the ILoginView callbacks at the end, which show
 * toasts, start the SMS countdown or close the screen.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundTextView;
import com.hyphenate.chat.ChatClient;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.login.presenter.LoginPresenter;
import com.ralvelor.smartcity.features.login.view.ILoginView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.CountDownUtil;
import com.ralvelor.smartcity.utils.StatusBarUtil;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;
import com.ralvelor.smartcity.view.PrivacyAgreeDialog;
import com.syvanix.lib_three_way_login.AliPayLoginUtil;
import com.syvanix.lib_three_way_login.OneKeyLoginUtil;

import java.util.HashMap;

/**
 * ARouter registers this activity under this path. The registration screen is opened from here
 * with request 111 and the new-device password screen with request 2, and onActivityResult handles
 * both.
 */
@Route(path = "/ui/login")
public class LoginActivity_bh extends BaseMvpActivity<ILoginView, LoginPresenter>
        implements ILoginView {

    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.et_account)
    EditText etAccount;
    @BindView(R.id.et_pass)
    EditText etPassword;
    @BindView(R.id.et_phone_code)
    EditTextField et_phone_code;
    @BindView(R.id.btn_login)
    RoundTextView btnLogin;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.rtv_get_code)
    RoundTextView rtv_get_code;
    @BindView(R.id.rtv_count_code)
    RoundTextView rtv_count_code;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_pass)
    LinearLayout ll_pass;
    @BindView(R.id.iv_qq)
    ImageView iv_qq;
    @BindView(R.id.iv_wechat)
    ImageView iv_wechat;
    @BindView(R.id.iv_alipay)
    ImageView iv_alipay;
    @BindView(R.id.fl_back)
    FrameLayout fl_back;
    @BindView(R.id.iv_pass_eye)
    ImageView iv_pass_eye;
    @BindView(R.id.fl_pass_visible)
    FrameLayout flPassVisible;
    @BindView(R.id.btn_login_change)
    RoundTextView btn_login_change;
    @BindView(R.id.tv_argee)
    TextView tv_argee;
    @BindView(R.id.line_pass)
    View line_pass;
    @BindView(R.id.line_account)
    View line_account;
    @BindView(R.id.tv_desc_tip)
    TextView tv_desc_tip;
    /**
     * Selects the login mode: false, the starting value, shows the SMS code row and true shows the
     * password row. Only the btn_login_change click flips it, always followed by changeType.
     */
    private boolean isPWDLogin = false;

    /**
     * Written only by changeLoginState. The login button is never disabled, so a tap on it is
     * simply ignored while this is false.
     */
    private boolean isCanLogin;
    /**
     * One progress dialog created in initializeViewsAndData and passed as an argument to every
     * presenter login call; the third-party callbacks show or dismiss it on the UI thread.
     */
    private SweetAlertDialog loadingDialog;
    private OneKeyLoginUtil mOneKeyLoginUtil;

    @Override
    public LoginPresenter createPrenter() {
        return new LoginPresenter();
    }

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setTintStatusBar(true);
        setNeedChangeStatusBarColor(false);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_login_bh;
    }

    @Override
    protected void initializeViewsAndData() {
        StatusBarUtil.setStatusBarDarkTheme(this, true);//取消状态栏白色字体
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        initUI();
        // Both code buttons lose their stroke, and the get-code button takes the accent text
        // color.
        rtv_get_code.getDelegate().setStrokeWidth(0);
        rtv_get_code.setTextColor(getResources().getColor(R.color.colorAccent));
        rtv_count_code.getDelegate().setStrokeWidth(0);
        // Applies the starting SMS-code mode, so the password row and the register link are hidden
        // and the description tip is shown from the first frame.
        changeType();
        // These are the views whose IDs dealClickAction switches on; the agreement checkbox and
        // the field listeners are set up separately in initUI.
        setSomeOnClickListeners(btnLogin, tvRegister, tvForget, fl_back, flPassVisible, btn_login_change, rtv_get_code, iv_qq, iv_alipay, iv_wechat);
    }

    private void initUI() {
        // Each edit to the three fields recomputes the login state, and focus changes recolor the
        // underlines of the account and password fields.
        addTextListener(etAccount, etPassword, et_phone_code);
        // Restores the last agreement choice, unchecked by default. It runs before the listener is
        // attached, so restoring it neither writes the preference back nor calls changeLoginState.
        cbAgree.setChecked(PreferenceUtils.getBoolean("is_checked", false));
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Persisting here keeps the agreement choice across launches; changeLoginState
                // does not read the checkbox, so the call after it only refreshes the field-based
                // state.
                PreferenceUtils.putBoolean("is_checked", isChecked);
                changeLoginState();
                // Click tracking is wrapped so any Throwable from the probe is swallowed and
                // cannot break the checkbox change; the span and other tracking calls below follow
                // the same pattern.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(buttonView, false);
                } catch (Throwable e) {
                }
            }
        });
        initAgree();
    }

    /**
     * 设置用户协议和隐私协议
     */
    private void initAgree() {
        // The text is built from three pieces so their lengths can mark where the two clickable
        // spans start and end.
        String yhxy = "我已阅读并同意";
        String userAgreement = "《人民数保用户认证协议》";
        String privacyAgreement = "《人民数保用户隐私协议》";
        SpannableString spannableString = new SpannableString(yhxy + userAgreement + privacyAgreement);
        // Draws the span in the accent color without underline; a tap opens the user agreement
        // page through H5SkipInterceptor.
        ClickableSpan clickableSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(LoginActivity_bh.this).interceptor("http://app.example/smartCity/H5/userAgreement/index.html#/user-agreement", "人民数保用户认证协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }
        };
        // Same styling as the first span, but a tap opens the privacy agreement page.
        ClickableSpan clickableSpan2 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(LoginActivity_bh.this).interceptor("http://app.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "人民数保用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }
        };
        // With a 7-character prefix and two 12-character titles, the spans cover [7, 19) and [19,
        // 31). The end index is exclusive, so the two spans meet without overlapping.
        spannableString.setSpan(clickableSpan1, yhxy.length(), yhxy.length() + userAgreement.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(clickableSpan2, (yhxy + userAgreement).length(), (yhxy + userAgreement + privacyAgreement).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_argee.setText(spannableString);
        // LinkMovementMethod is what routes taps to the ClickableSpans; without it the text would
        // only show the colors.
        tv_argee.setMovementMethod(LinkMovementMethod.getInstance());
        // A transparent highlight hides the background flash that a tapped span would otherwise
        // get.
        tv_argee.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    /**
     * For each given field, attaches a watcher that recomputes the login state on every text
     * change, plus a focus listener. Only et_account and et_pass have underline views, so focus
     * changes on et_phone_code match neither case and do nothing.
     */
    private void addTextListener(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeLoginState();
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    switch (v.getId()) {
                        case R.id.et_account:
                            if (hasFocus) {
                                line_account.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_account.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                        case R.id.et_pass:
                            if (hasFocus) {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Recomputes the UI state from the current field text. The password visibility toggle shows
     * only while the password is non-empty, and login is enabled when the account is non-empty and
     * either the password or the code is non-empty. Both secret fields are read whatever the mode,
     * so the clearing in changeType keeps a hidden leftover value from enabling the button.
     */
    private void changeLoginState() {
        if (!TextUtils.isEmpty(etPassword.getText().toString())) {
            flPassVisible.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE rather than GONE keeps the toggle's layout space while the password is
            // empty.
            flPassVisible.setVisibility(View.INVISIBLE);
        }
        // For example, an account of 13800000000 with an empty password and the code 1234 enables
        // login. Whether the number is a valid phone number is checked only when the button is
        // tapped.
        if (!TextUtils.isEmpty(etAccount.getText().toString()) && (!TextUtils.isEmpty(etPassword.getText().toString()) || !TextUtils.isEmpty(et_phone_code.getText().toString()))) {
            btnLogin.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent));
            isCanLogin = true;
        } else {
            btnLogin.getDelegate().setBackgroundColor(getResources().getColor(R.color.colorAccent_half));
            isCanLogin = false;
        }
    }


    /**
     * Hides the soft keyboard through the decor view's window token. peekDecorView returns null
     * when the window has no decor yet, and then nothing is done.
     */
    protected void hideInput() {
        InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * 切换登录方式
     */
    private void changeType() {
        // Shows the row of the current mode and clears the secret field of the other mode. The
        // toggle button's label names the mode it would switch to. The register link appears only
        // in password mode and the description tip only in code mode.
        if (isPWDLogin) {
            llCode.setVisibility(View.GONE);
            ll_pass.setVisibility(View.VISIBLE);
            btn_login_change.setText("手机验证码登录");
            et_phone_code.setText("");
            tvRegister.setVisibility(View.VISIBLE);
            tv_desc_tip.setVisibility(View.INVISIBLE);
        } else {
            llCode.setVisibility(View.VISIBLE);
            ll_pass.setVisibility(View.GONE);
            btn_login_change.setText("密码登录");
            etPassword.setText("");
            tvRegister.setVisibility(View.GONE);
            tv_desc_tip.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            //登录
            case R.id.btn_login:
                // This flag is the only gate for taps on the login button.
                if (!isCanLogin) {
                    return;
                }
                // The keyboard is hidden before any toast or dialog can appear.
                hideInput();
                // In both modes the trimmed account must pass the phone-number check before the
                // password or code is looked at.
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                if (isPWDLogin) {
                    // Checked again after trimming: a password of only spaces counts as non-empty
                    // in changeLoginState but is rejected here.
                    if (TextUtils.isEmpty(etPassword.getText().toString().trim())) {
                        CustomToast.showToast(this, "密码不能为空");
                        return;
                    }
                    // Without agreement, the login call moves into the dialog's agree callback,
                    // which reads the fields again when agree is tapped. Exit does nothing, so the
                    // screen stays as it was with the box unchecked.
                    if (!cbAgree.isChecked()) {
                        PrivacyAgreeDialog privacyAgreeDialog = new PrivacyAgreeDialog();
                        privacyAgreeDialog.setOnPrivacyClickListener(new PrivacyAgreeDialog.OnPrivacyClickListener() {
                            @Override
                            public void clickAgree() {
                                // Writes the preference and checks the box. Because the box was
                                // unchecked, setChecked also fires the checkbox listener, which
                                // writes the same value again and refreshes the login state.
                                PreferenceUtils.putBoolean("is_checked", true);
                                cbAgree.setChecked(true);
                                getPresenter().doPWDLogin(LoginActivity_bh.this, loadingDialog, etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
                            }

                            @Override
                            public void clickExit() {

                            }
                        });
                        privacyAgreeDialog.show(getSupportFragmentManager(), "privacyAgree");
                    } else {
                        getPresenter().doPWDLogin(LoginActivity_bh.this, loadingDialog, etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
                    }

                } else {

                    // Same trimming rule as for the password: a code of only spaces is rejected
                    // here.
                    if (TextUtils.isEmpty(et_phone_code.getText().toString().trim())) {
                        CustomToast.showToast(this, getResources().getString(R.string.tips_code));
                        return;
                    }
                    // Same agreement gate as in password mode, ending in doCodeLogin instead.
                    if (!cbAgree.isChecked()) {
                        PrivacyAgreeDialog privacyAgreeDialog = new PrivacyAgreeDialog();
                        privacyAgreeDialog.setOnPrivacyClickListener(new PrivacyAgreeDialog.OnPrivacyClickListener() {
                            @Override
                            public void clickAgree() {
                                PreferenceUtils.putBoolean("is_checked", true);
                                cbAgree.setChecked(true);
                                getPresenter().doCodeLogin(LoginActivity_bh.this, loadingDialog, etAccount.getText().toString().trim(), et_phone_code.getText().toString().trim());
                            }

                            @Override
                            public void clickExit() {

                            }
                        });
                        privacyAgreeDialog.show(getSupportFragmentManager(), "privacyAgree");
                    } else {
                        getPresenter().doCodeLogin(LoginActivity_bh.this, loadingDialog, etAccount.getText().toString().trim(), et_phone_code.getText().toString().trim());
                    }

                }
                break;
            //获取验证码
            case R.id.rtv_get_code:
                // The SMS request goes out only after the phone-number check and the user's
                // confirmation in EnsureTipsDialog, whose message ends with the typed number;
                // cancel sends nothing.
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                EnsureTipsDialog dialog = new EnsureTipsDialog(LoginActivity_bh.this, getResources().getString(R.string.tips_ensure_phone), getResources().getString(R.string.tips_ensure_phone_content) + etAccount.getText().toString().trim(), new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        GetSmsRequestEntity getSmsRequestEntity = new GetSmsRequestEntity();
                        getSmsRequestEntity.setTelphoneNum(etAccount.getText().toString().trim());
                        getSmsRequestEntity.setSource("6");
                        // The countdown is started only in onGetSmsSuccess, not here, so the
                        // get-code button stays as it is until that callback arrives.
                        getPresenter().getSmsCode(getSmsRequestEntity);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.show();
                break;
            case R.id.btn_login_change:
                // changeType can clear a field, so the login state is recomputed after it.
                isPWDLogin = !isPWDLogin;
                changeType();
                changeLoginState();
                break;
            //注册跳转
            case R.id.tv_register:
                // Request code 111 is matched in onActivityResult together with result code 112.
                ARouter.getInstance().build("/ui/register").navigation(LoginActivity_bh.this, 111);
                break;
            //忘记密码
            case R.id.tv_forget:
                // Opened without waiting for a result, unlike the same route in onLoginNewDevice,
                // which passes type 2 and waits for request 2.
                ARouter.getInstance().build("/ui/findpwd").navigation();
                break;
            //密码可见变换
            case R.id.fl_pass_visible:
                // Only this exact class-and-variation value counts as hidden. Any other input type
                // is treated as visible and switches to hidden on the first tap.
                if (etPassword.getInputType() == (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.fl_back:
                onBackPressed();
                break;
            case R.id.iv_qq:
                // Third-party logins need the same agreement as the login button; the QQ, WeChat
                // and Alipay cases differ only in the method called once agreement is given.
                if (!cbAgree.isChecked()) {
                    PrivacyAgreeDialog privacyAgreeDialog = new PrivacyAgreeDialog();
                    privacyAgreeDialog.setOnPrivacyClickListener(new PrivacyAgreeDialog.OnPrivacyClickListener() {
                        @Override
                        public void clickAgree() {
                            PreferenceUtils.putBoolean("is_checked", true);
                            cbAgree.setChecked(true);
                            doQQLogin();
                        }

                        @Override
                        public void clickExit() {

                        }
                    });
                    privacyAgreeDialog.show(getSupportFragmentManager(), "privacyAgree");
                } else {
                    doQQLogin();
                }
                break;
            case R.id.iv_wechat:
                if (!cbAgree.isChecked()) {
                    PrivacyAgreeDialog privacyAgreeDialog = new PrivacyAgreeDialog();
                    privacyAgreeDialog.setOnPrivacyClickListener(new PrivacyAgreeDialog.OnPrivacyClickListener() {
                        @Override
                        public void clickAgree() {
                            PreferenceUtils.putBoolean("is_checked", true);
                            cbAgree.setChecked(true);
                            doWechatLogin();
                        }

                        @Override
                        public void clickExit() {

                        }
                    });
                    privacyAgreeDialog.show(getSupportFragmentManager(), "privacyAgree");
                } else {
                    doWechatLogin();
                }
                break;
            case R.id.iv_alipay:
                if (!cbAgree.isChecked()) {
                    PrivacyAgreeDialog privacyAgreeDialog = new PrivacyAgreeDialog();
                    privacyAgreeDialog.setOnPrivacyClickListener(new PrivacyAgreeDialog.OnPrivacyClickListener() {
                        @Override
                        public void clickAgree() {
                            PreferenceUtils.putBoolean("is_checked", true);
                            cbAgree.setChecked(true);
                            doAliLogin();
                        }

                        @Override
                        public void clickExit() {

                        }
                    });
                    privacyAgreeDialog.show(getSupportFragmentManager(), "privacyAgree");
                } else {
                    doAliLogin();
                }
                break;
        }
    }

    /**
     * QQ登录
     */
    private void doQQLogin() {
        // Starts QQ authorization through ShareSDK and, when the user info arrives, passes the
        // platform's user id, name and icon to the presenter as a "qq" third-party login. A
        // still-valid authorization is removed first, so each attempt authorizes again instead of
        // reusing the cached account.
        Platform qq = ShareSDK.getPlatform(QQ.NAME);
        ShareSDK.setActivity(this);
        if (qq.isAuthValid()) {
            qq.removeAccount(true);
        }
        qq.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                // Only the user-info action leads to a login; other completed actions are ignored
                // and leave the dialog as it was.
                if (action == Platform.ACTION_USER_INFOR) {
                    // The dialog is shown through runOnUiThread and skipped once the activity is
                    // finishing, while doThirdLogin is called directly on the callback's thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (!isFinishing()) {
                                if (loadingDialog != null) {
                                    loadingDialog.show();
                                }
                            }
                        }
                    });
                    PlatformDb platformDb = platform.getDb();
                    getPresenter().doThirdLogin(LoginActivity_bh.this, loadingDialog, "qq", platformDb.getUserId(), platformDb.getUserName(), platformDb.getUserIcon());
                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                        // Only the dismiss is guarded by isFinishing; the toast with the
                        // Throwable's message is shown in any case.
                        CustomToast.showToast(LoginActivity_bh.this, throwable.getMessage());
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                dismissLoadingOnUiThread();
            }
        });
        // showUser(null) asks for the current user's info, authorizing first where needed; the
        // result comes back to the listener above as ACTION_USER_INFOR.
        qq.showUser(null);

    }

    /**
     * 微信登录
     */
    private void doWechatLogin() {
        // Same flow as doQQLogin with the platform tag "wx", except that the loading dialog is
        // shown for every completed action before the user-info action is checked.
        Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
        ShareSDK.setActivity(this);
        if (wechat.isAuthValid()) {
            wechat.removeAccount(true);
        }
        wechat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int action, HashMap<String, Object> hashMap) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                        }
                    }
                });
                if (action == Platform.ACTION_USER_INFOR) {
                    PlatformDb platformDb = platform.getDb();
                    getPresenter().doThirdLogin(LoginActivity_bh.this, loadingDialog, "wx", platformDb.getUserId(), platformDb.getUserName(), platformDb.getUserIcon());

                }
            }

            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (loadingDialog != null) {
                                loadingDialog.dismiss();
                            }
                        }
                        // A message equal to this exact error object is replaced by a fixed
                        // authorization-failed toast; any other message is shown as it is.
                        if ("{\"errCode\":-4}".equals(throwable.getMessage())) {
                            CustomToast.showToast(LoginActivity_bh.this, "授权失败");
                        } else {
                            CustomToast.showToast(LoginActivity_bh.this, throwable.getMessage());
                        }
                    }
                });
            }

            @Override
            public void onCancel(Platform platform, int action) {
                dismissLoadingOnUiThread();
            }
        });
        wechat.showUser(null);
    }

    /**
     * Closes the loading dialog from a platform callback, which may arrive off the UI thread.
     */
    private void dismissLoadingOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    if (loadingDialog != null) {
                        loadingDialog.dismiss();
                    }
                }
            }
        });
    }

    /**
     * 支付宝登录
     */
    private void doAliLogin() {
        // Opens Alipay authorization and sends the returned auth code to the presenter as a "zfb"
        // login, in the user-id slot with null name and icon. Only the success callback is handled
        // here, so nothing on this screen changes until it arrives.
        AliPayLoginUtil aliPayLoginUtil = new AliPayLoginUtil();
        aliPayLoginUtil.openAuthScheme(this, new AliPayLoginUtil.AliPayLoginResult() {
            @Override
            public void loginSuccess(String authCode) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!isFinishing()) {
                            if (loadingDialog != null) {
                                loadingDialog.show();
                            }
                        }
                    }
                });
                getPresenter().doThirdLogin(LoginActivity_bh.this, loadingDialog, "zfb", authCode, null, null);
            }
        });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 112 from the registration screen, opened with request 111, closes login as well;
        // with a "phone" extra (the number is already registered) it fills the account instead.
        if (requestCode == 111 && resultCode == 112 && data != null && data.getStringExtra("phone") != null) {
            etAccount.setText(data.getStringExtra("phone"));
        } else if (requestCode == 111 && resultCode == 112) {
            finish();
        }
        // Request 2 comes from onLoginNewDevice. A result of 2 retries the password login directly
        // with the current account and password fields.
        if (requestCode == 2 && resultCode == 2) {
            getPresenter().doPWDLogin(LoginActivity_bh.this, loadingDialog, etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
        }
    }

    @Override
    public void onNeedLogin() {

    }

    @Override
    public void onLoginSuccess() {
        // finish and the follow-up run 100 ms later on the looper of the calling thread. After
        // finishing, an "isNewUser" value of "1" is removed so it acts once, and the invite-code
        // screen is opened.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
                String isNew = PreferenceUtils.getString("isNewUser");
                if ("1".equals(isNew)) {
                    PreferenceUtils.remove("isNewUser");
                    ARouter.getInstance().build("/ui/invite_code").navigation();
                }
            }
        }, 100);
        // This logout runs at once, before the delayed finish.
        ChatClient.getInstance().logout(false,null);
    }

    @Override
    public void onGetSmsSuccess() {
        // A new CountDownUtil is made for each successful SMS request, driving both code buttons
        // with the configured total and step times.
        CustomToast.showToast(LoginActivity_bh.this, getResources().getString(R.string.sms_push));
        //开启倒计时
        CountDownUtil countDownUtil = new CountDownUtil(this, rtv_count_code, rtv_get_code, AppConstans.COUNT_DOWN_TIME, AppConstans.COUNT_DOWN_STEP_TIME);
        countDownUtil.start();
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(LoginActivity_bh.this, msg);
    }

    @Override
    public void onLoginError(String msg) {
        CustomToast.showToast(LoginActivity_bh.this, msg);
    }

    @Override
    public void onNetError() {
        // Network failures show a fixed generic message instead of any text from the request.
        CustomToast.showToast(LoginActivity_bh.this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onLoginNewDevice() {
        // Sends the typed account and password to the password route with type 2 and request code
        // 2; onActivityResult then retries the login when that screen returns result 2.
        ARouter.getInstance().build("/ui/findpwd").withInt("type", 2).withString("userName", etAccount.getText().toString().trim()).withString("password", etPassword.getText().toString().trim()).navigation(this, 2);
    }
}
