/*
 * Provides a login screen where a phone number is paired with either a password or an SMS code.
 * Three text watchers keep the flags isPhone, isPass and isCode current, and changeClickStatus
 * turns those flags into the login button's enabled state. Clicks on the views registered in
 * initializeViewsAndData are handled in dealClickAction, which checks the input locally and hands
 * the network work to LoginPresenter. The presenter reports back through the ILoginView callbacks.
 * Which login runs depends on whether llCode is visible, and the tv_code toggle switches that
 * visibility. Getting an SMS code needs a confirmation dialog first, and a countdown starts once
 * the code is sent.
 */
package com.ralvelor.smartcity.features.login;

import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.login.presenter.LoginPresenter;
import com.ralvelor.smartcity.features.login.view.ILoginView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.CountDownUtil;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

@Route(path = "/ui/login_pass")
public class LoginActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {

    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.et_account)
    EditTextField etAccount;
    @BindView(R.id.et_pass)
    EditTextField etPassword;
    @BindView(R.id.et_phone_code)
    EditTextField etCode;
    @BindView(R.id.tv_register)
    TextView tvRegister;
    @BindView(R.id.tv_code)
    TextView tvCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.ll_pass)
    LinearLayout llPass;
    @BindView(R.id.rtv_get_code)
    RoundTextView rtvCode;
    @BindView(R.id.rtv_count_code)
    RoundTextView rtvCountCode;
    @BindView(R.id.tv_forget)
    TextView tvForget;
    @BindView(R.id.fl_pass_visible)
    FrameLayout flPassVisible;
    @BindView(R.id.iv_pass_eye)
    ImageView iv_pass_eye;
    /**
     * True while the account field holds non-blank text; changeClickStatus reads it together with
     * isPass and isCode.
     */
    private boolean isPhone;
    private boolean isPass;
    private boolean isCode;
    /**
     * Created once and passed to the presenter on every login call, so all logins share one
     * progress dialog.
     */
    private SweetAlertDialog loadingDialog;


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_login;
    }


    @Override
    protected void initializeViewsAndData() {
        loadingDialog = new SweetAlertDialog(LoginActivity.this, SweetAlertDialog.PROGRESS_TYPE);
        //初始化标题内容
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.login);
        //初始化未登录时的内容

        initUI();
        flPassVisible.setVisibility(View.VISIBLE);
        // Only these six views are registered, so they are the only ids dealClickAction receives
        // from here.
        setSomeOnClickListeners(
                btnLogin,
                tvRegister,
                tvCode,
                rtvCode,
                tvForget,
                flPassVisible
        );
    }

    private void initUI() {
        // Restricts the account field to digits, matching the phone-number check made at login.
        etAccount.setInputType(InputType.TYPE_CLASS_NUMBER);
        etAccount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because of trim, whitespace-only input counts as empty: "   " sets isPhone false
                // and disables the button.
                if (s.toString().trim().length() > 0) {
                    isPhone = true;
                } else {
                    isPhone = false;
                }
                changeClickStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the password field; clearing it programmatically also fires this watcher.
        etPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    isPass = true;
                } else {
                    isPass = false;
                }
                changeClickStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Same rule for the code field; it drives isCode, which can enable the button instead of
        // isPass.
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    isCode = true;
                } else {
                    isCode = false;
                }
                changeClickStatus();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Enables login only when a phone is entered and at least one secret is present. For example,
     * phone "13800000000" with an empty password and code "1234" enables it, and an empty phone
     * disables it whatever else is typed.
     */
    private void changeClickStatus() {
        if (isPhone && (isPass || isCode)) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                // Checks stop at the first failure with a single toast; the presenter is called
                // only when the checks pass. In code mode the entered code logs in instead of the
                // password, which that mode hides and clears.
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this,getResources().getString(R.string.tips_phone));
                    return;
                }
                // Code mode is detected by llCode's visibility, which only the tv_code toggle
                // changes, so the label and layout must stay in sync.
                if (llCode.getVisibility() == View.VISIBLE) {
                    getPresenter().doCodeLogin(LoginActivity.this, loadingDialog, etAccount.getText().toString().trim(), etCode.getText().toString().trim());
                    return;
                }
                if (!CheckStringUtils.checkPass(etPassword.getText().toString().trim())) {
                    CustomToast.showToast(this,getResources().getString(R.string.tips_pass_rule_login));
                    return;
                }
                getPresenter().doPWDLogin(LoginActivity.this,loadingDialog, etAccount.getText().toString().trim(), etPassword.getText().toString().trim());
                break;
            // Validates the phone before showing the dialog, so no dialog appears for a malformed
            // number.
            case R.id.rtv_get_code:
                if(!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())){
                    CustomToast.showToast(this,getResources().getString(R.string.tips_phone));
                    return;
                }
                EnsureTipsDialog phoneDialog = new EnsureTipsDialog(LoginActivity.this,
                        getResources().getString(R.string.tips_ensure_phone),
                        getResources().getString(R.string.tips_ensure_phone_content)+etAccount.getText().toString().trim(),
                        new EnsureTipsDialog.IOnButtonClickListener() {
                            @Override
                            public void onSureClick() {
                                // The request is built when the user confirms, reading the account
                                // field again at that moment rather than reusing the value that
                                // was checked.
                                GetSmsRequestEntity entity = new GetSmsRequestEntity();
                                entity.setTelphoneNum(etAccount.getText().toString().trim());
                                entity.setSource("6");
                                getPresenter().getSmsCode(entity);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        });
                phoneDialog.show();
                break;
            case R.id.tv_register:
                ARouter.getInstance()
                        .build("/ui/register")
                        .navigation();
                break;
            // The toggle's own label holds the mode. If it currently reads login_code, the screen
            // switches to code mode and relabels the toggle, otherwise it switches back.
            case R.id.tv_code:
                if (getResources().getString(R.string.login_code).equals(tvCode.getText().toString())) {
                    tvCode.setText(getResources().getString(R.string.login_account_psd));
                    llCode.setVisibility(View.VISIBLE);
                    llPass.setVisibility(View.GONE);
                    // Clearing the hidden password fires its watcher, which resets isPass and
                    // re-evaluates the button so a stale password cannot keep it enabled.
                    etPassword.setText("");
                } else {
                    tvCode.setText(getResources().getString(R.string.login_code));
                    llCode.setVisibility(View.GONE);
                    llPass.setVisibility(View.VISIBLE);
                    // Clearing the code here likewise resets isCode through its watcher.
                    etCode.setText("");
                }
                break;
            case R.id.tv_forget:
                ARouter.getInstance()
                        .build("/ui/findpwd")
                        .navigation();
                break;
            case R.id.fl_pass_visible:
                // Only the exact type text|password counts as hidden, and any other input type
                // falls to the else branch, which hides the password.
                if (etPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    //设置为可见状态
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    //设置为隐藏状态
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // Moves the cursor to the end of the text after the input type changes.
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            default:
                break;
        }
    }

    /**
     * Closes the screen with result code 112 after a 1000 ms delay posted on the login button.
     */
    @Override
    public void onLoginSuccess() {
        btnLogin.postDelayed(new Runnable() {
            @Override
            public void run() {
                // LoginSelectActivity opens this screen for request 111 and closes on 112.
                setResult(112);
                finish();
            }
        }, 1000);
    }

    /**
     * Each successful SMS request builds a new CountDownUtil over both code buttons, using the
     * duration and step from AppConstans.
     */
    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this,getResources().getString(R.string.sms_push));
        CountDownUtil countDownUtil = new CountDownUtil(LoginActivity.this, rtvCountCode, rtvCode, AppConstans.COUNT_DOWN_TIME.longValue(), AppConstans.COUNT_DOWN_STEP_TIME.longValue());
        countDownUtil.start();
    }

    /**
     * Shows the presenter's failure message as given.
     */
    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this,msg);
    }

    @Override
    public void onNeedLogin() {

    }

    @Override
    public void onLoginNewDevice() {

    }

    @Override
    public void onLoginError(String msg) {
        CustomToast.showToast(this,msg);
    }

    /**
     * Network errors get one generic message instead of a server-supplied one.
     */
    @Override
    public void onNetError() {
        CustomToast.showToast(this,getResources().getString(R.string.unknow_error));
    }

    /**
     * Supplies a new presenter instance to the base MVP activity.
     */
    @Override
    public LoginPresenter createPrenter() {
        return new LoginPresenter();
    }

}
