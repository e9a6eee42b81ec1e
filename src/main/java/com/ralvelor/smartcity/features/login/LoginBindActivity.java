/*
 * Binds a third-party sign-in to a phone number: the user types a number, confirms it to request
 * an SMS code, then submits number and code together with the channel, uuid, nickname and icon
 * received when the screen opened. Text watchers on both fields restyle the get-code button and
 * enable the next button on each edit, and focus listeners colour the underline of the focused
 * field. Clicks arrive in dealClickAction, which validates input before calling LoginPresenter.
 * The ILoginView callbacks toast errors, start a countdown once an SMS is sent, and close the
 * screen with result 112 after a successful login.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.os.Handler;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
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

@Route(path = "/ui/login_bind")
public class LoginBindActivity extends BaseMvpActivity<ILoginView, LoginPresenter> implements ILoginView {
    /**
     * Progress dialog built in initializeViewsAndData and passed to the presenter with every bind
     * request; it is null until that method runs.
     */
    private SweetAlertDialog loadingDialog;

    /**
     * Filled from Intent extras of the same names by the ARouter injector. Each stays null when
     * its extra is absent, and all four are forwarded unchanged to doThirdBindLogin.
     */
    @Autowired(name = "channel")
    String channel;
    @Autowired(name = "uuid")
    String uuid;
    @Autowired(name = "icon")
    String icon;
    @Autowired(name = "nickname")
    String nickname;

    @BindView(R.id.rtv_next)
    Button rtvNext;
    @BindView(R.id.toolbar_back)
    LinearLayout back;
    @BindView(R.id.et_account)
    EditTextField etAccount;
    @BindView(R.id.et_phone_code)
    EditTextField etCode;
    @BindView(R.id.rtv_get_code)
    RoundTextView rtvCode;
    @BindView(R.id.rtv_count_code)
    RoundTextView rtvCountCode;

    @BindView(R.id.line_account)
    View line_account;
    @BindView(R.id.line_code)
    View line_code;

    /**
     * @description 基础属性设置在这里
     *
     */
    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public LoginPresenter createPrenter() {
        return new LoginPresenter();
    }


    @Override
    protected void initializeViewsAndData() {
        // Built before the click listeners are attached at the end of this method, so no click
        // handler can pass a null dialog to the presenter.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        initUI();
        setSomeOnClickListeners(rtvNext, rtvCode, back);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_loginbind;
    }


    private void initUI() {
        // Brings up a phone-number keyboard; the number is still checked with checkPhoneNum before
        // each request.
        etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        addTextListener(etAccount, etCode);
    }


    /**
     * Gives each field the same pair of listeners: a text watcher that reruns changeLoginState
     * after every change, so the buttons reflect both fields, and a focus listener that picks its
     * underline by the field's id.
     */
    private void addTextListener(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeLoginState();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Only these two ids are handled; any other field passed to addTextListener
                    // would get no underline change.
                    switch (v.getId()) {
                        case R.id.et_account:
                            if (hasFocus) {
                                line_account.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_account.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                        case R.id.et_phone_code:
                            if (hasFocus) {
                                line_code.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_code.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                    }
                }
            });
        }

    }

    /**
     * The get-code button gets a blue outline and text while the account field holds anything and
     * gray when it is empty, and next is enabled only while both fields are non-empty. Text is not
     * trimmed here, so a field of spaces counts as filled; the trimmed checks in dealClickAction
     * catch that case.
     */
    private void changeLoginState() {
        if (!TextUtils.isEmpty(etAccount.getText().toString())) {
            rtvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            rtvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_important_bule));
            rtvCode.setTextColor(getResources().getColor(R.color.color_text_important_bule));
        } else {
            rtvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            rtvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_little_gray));
            rtvCode.setTextColor(getResources().getColor(R.color.color_text_little_gray));
        }

        if (!TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString())) {
            rtvNext.setEnabled(true);
        } else {
            rtvNext.setEnabled(false);
        }
    }

    /**
     * @description 点击事件在这里
     */
    @Override
    protected void dealClickAction(View clickView) {
        switch (clickView.getId()) {
            case R.id.toolbar_back:
                onBackPressed();
                break;
            case R.id.rtv_next:
                // Checks run phone number first, then the trimmed code, and each failure toasts
                // and returns without a request. For example, a valid number with a code of three
                // spaces enables the button, but that code trims to empty here and tips_code is
                // shown.
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_code));
                    return;
                }

                // Arguments go as channel, uuid, nickname, icon, which is not the field
                // declaration order, so keep them aligned with doThirdBindLogin's parameters when
                // either changes.
                getPresenter().doThirdBindLogin(this,loadingDialog,
                        etAccount.getText().toString().trim(),
                        etCode.getText().toString().trim(),
                        channel,uuid,nickname,icon);
                break;
            case R.id.rtv_get_code:
                // An empty number returns without a toast, while a non-empty invalid one shows
                // tips_phone below.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    return;
                }
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                // No SMS is requested until the user confirms the number, shown as
                // tips_ensure_phone_content followed by the trimmed input; cancelling does
                // nothing.
                new EnsureTipsDialog(this, getResources().getString(R.string.tips_ensure_phone),
                        getResources().getString(R.string.tips_ensure_phone_content) + etAccount.getText().toString().trim(),
                        new EnsureTipsDialog.IOnButtonClickListener() {
                            @Override
                            public void onSureClick() {
                                GetSmsRequestEntity requestEntity = new GetSmsRequestEntity();
                                requestEntity.setTelphoneNum(etAccount.getText().toString().trim());
                                // This screen sends source "8" where LoginCodeActivity sends "6";
                                // the string is passed as is to getSmsCode.
                                requestEntity.setSource("8");
                                getPresenter().getSmsCode(requestEntity);
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        }).show();


                break;

        }
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onNeedLogin() {

    }

    @Override
    public void onFailed(String reason) {
        CustomToast.showToast(this, reason);
    }

    @Override
    public void onLoginError(String message) {
        CustomToast.showToast(this, message);
    }

    @Override
    public void onLoginSuccess() {
        // Waits 100 ms before setting result 112 and finishing. new Handler() binds to the calling
        // thread's Looper and throws on a thread without one, so this must run on the main thread
        // or another Looper thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                setResult(112);
                finish();
            }
        }, 100);
    }

    @Override
    public void onLoginNewDevice() {

    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.sms_push));
        // A new CountDownUtil is built on every success and kept only in this local; it receives
        // rtvCountCode, rtvCode, COUNT_DOWN_TIME and COUNT_DOWN_STEP_TIME.
        CountDownUtil countDownUtil = new CountDownUtil(this, rtvCountCode, rtvCode, AppConstans.COUNT_DOWN_TIME,
                AppConstans.COUNT_DOWN_STEP_TIME);
        countDownUtil.start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result code of 1111 from any activity started here also closes this screen, whatever
        // the requestCode; other codes only reach the base handling.
        if (resultCode==1111){
            finish();
        }
    }
}
