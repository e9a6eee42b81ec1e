/*
 * Drives a phone-number registration screen. The user enters a phone number, requests an SMS code,
 * may add an invite code, and must tick the agreement box before the next button is enabled. Every
 * text watcher and the checkbox listener call changeLoginState, which recolours the get-code
 * button and enables or disables the next button. Clicks reach dealClickAction, which validates
 * the input and hands requests to RegisterPresenter, whose outcomes come back through the
 * IRegisterView callbacks. A successful code check opens the reset-password route with request
 * 1112, and onActivityResult closes this screen when that route returns 20002.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.AnalySysEvent;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.login.presenter.RegisterPresenter;
import com.ralvelor.smartcity.features.login.view.IRegisterView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.CountDownUtil;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

/**
 * The same path string is reported as the analytics page URL in initializeViewsAndData, so keep
 * both in step if it changes.
 */
@Route(path = "/ui/register")
public class RegisterActivity extends BaseMvpActivity<IRegisterView, RegisterPresenter> implements IRegisterView {

    /**
     * Fields are filled by RegisterActivity_ViewBinding and set back to null by its unbind, so
     * they are only usable between those two calls.
     */
    @BindView(R.id.et_account) EditTextField etAccount;
    @BindView(R.id.et_phone_code) EditTextField etCode;
    @BindView(R.id.et_invite) EditTextField et_invite;
    @BindView(R.id.rtv_next) Button rtvNext;
    @BindView(R.id.rtv_get_code) RoundTextView rtvCode;
    /**
     * Passed together with rtvCode to CountDownUtil once an SMS has been sent.
     */
    @BindView(R.id.rtv_count_code) RoundTextView rtvCountCode;
    @BindView(R.id.toolbar_back) LinearLayout back;
    /**
     * The three line views are underlines under the input fields, recoloured by the focus listener
     * in addTextListener.
     */
    @BindView(R.id.line_account) View line_account;
    @BindView(R.id.line_code) View line_code;
    @BindView(R.id.line_invite) View line_invite;
    @BindView(R.id.cb_agree) CheckBox cbAgree;
    @BindView(R.id.tv_argee) TextView tv_argee;

    @Override
    protected void beforeOnCreate() {
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_register;
    }

    @Override
    protected void initializeViewsAndData() {
        // Analytics page identity is set before the UI is built.
        setAnalySysEventUrl("/ui/register");
        setAnalySysEventTitle("注册页");
        initUI();
        // These are the three views whose ids dealClickAction switches on; the agreement text gets
        // its clicks from its spans instead.
        setSomeOnClickListeners(rtvNext, rtvCode, back);
    }

    private void initUI() {

        //设置协议可点击
        initAgree();
        // Gives the account field a phone-number keyboard.
        etAccount.setInputType(InputType.TYPE_CLASS_PHONE);
        // The invite field is watched too, although its content does not affect whether next is
        // enabled.
        addTextListener(etAccount, etCode, et_invite);
        // The next button needs cbAgree checked, so every tick or untick re-evaluates it.
        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                changeLoginState();
                // Click tracking sits in a catch-all, so a tracking failure cannot break the
                // checkbox handling.
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(compoundButton, false);
                } catch (Throwable e) {
                }
            }
        });

    }

    @Override
    public RegisterPresenter createPrenter() {
        return new RegisterPresenter();
    }

    private void initAgree() {

        // The text is 31 characters: a 7-character prefix followed by two 12-character agreement
        // titles, each including its book-title brackets.
        SpannableString spannableString = new SpannableString("我已阅读并同意" + "《智慧城市用户认证协议》" + "《智慧城市用户隐私协议》");
        ClickableSpan userAgreement = new ClickableSpan() {

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                //去除默认的下划线
                ds.setUnderlineText(false);

                // Draws the link in the accent colour instead of the default link colour.
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Opens the user-agreement web page through H5SkipInterceptor with its own page
                // title.
                new H5SkipInterceptor(RegisterActivity.this).interceptor("http://agreement.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }
        };

        ClickableSpan privacyAgreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);

                //去除默认的下划线
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Same as the first span, but with the privacy-agreement page and title.
                new H5SkipInterceptor(RegisterActivity.this).interceptor("http://agreement.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "智慧城市用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {
                }
            }
        };

        // The offsets follow from the string lengths. Indices 0–6 are the prefix, [7,19) is the
        // first title and [19,31) is the second. If any piece of the text changes length, these
        // numbers must be recalculated.
        spannableString.setSpan(userAgreement, 7, 19, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(privacyAgreement, 19, 31, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_argee.setText(spannableString);
        // Without LinkMovementMethod, the ClickableSpans would be drawn but would never receive
        // taps.
        tv_argee.setMovementMethod(LinkMovementMethod.getInstance());
        tv_argee.setHighlightColor(getResources().getColor(R.color.transparent)); // 选中高亮透明
    }

    /**
     * Adds a change watcher and a focus-underline listener to each field passed in.
     */
    private void addTextListener(EditText... editTexts) {
        for (EditText editText : editTexts) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Re-evaluates button states on every keystroke, so they always match the
                    // current text.
                    changeLoginState();
                }

                @Override
                public void afterTextChanged(Editable editable) {

                }
            });
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    // Picks the underline by field id: accent colour while the field is focused,
                    // gray once focus leaves. Views with any other id are ignored.
                    switch (view.getId()) {
                        case R.id.et_account:
                            if (b) {
                                line_account.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_account.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                        case R.id.et_phone_code:
                            if (b) {
                                line_code.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_code.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                        case R.id.et_invite:
                            if (b) {
                                line_invite.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_invite.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                    }
                }
            });
        }
    }

    /**
     * Makes two separate decisions. The get-code button is only restyled (blue stroke and text
     * when the account is non-empty, gray otherwise) and stays clickable either way. Next is
     * enabled only when the account and code are both non-empty and the box is ticked; for
     * example, a filled account with an empty code keeps it disabled. Text is not trimmed here, so
     * whitespace-only input counts as filled until dealClickAction's trimmed checks run.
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
        if (!TextUtils.isEmpty(etAccount.getText().toString()) && !TextUtils.isEmpty(etCode.getText().toString()) && cbAgree.isChecked()) {
            rtvNext.setEnabled(true);
        } else {
            rtvNext.setEnabled(false);
        }
    }


    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.rtv_get_code:
                // An empty account is ignored silently, matching the gray styling of the get-code
                // button.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    return;
                }
                // Rejects a badly formatted number with a toast before any dialog is shown.
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }

                // The dialog shows the trimmed number after the prompt. Only the confirm button
                // asks the presenter to send the SMS; cancel does nothing.
                new EnsureTipsDialog(this, getResources().getString(R.string.tips_ensure_phone)
                        , getResources().getString(R.string.tips_ensure_phone_content) + etAccount.getText().toString().trim(),
                        new EnsureTipsDialog.IOnButtonClickListener() {
                            @Override
                            public void onSureClick() {
                                //确认 发送验证码
                                getPresenter().getSmsCode(etAccount.getText().toString().trim());
                            }

                            @Override
                            public void onCancelClick() {

                            }
                        }).show();
                break;
            case R.id.rtv_next:

                // The number is validated again here because changeLoginState only checks that the
                // field is non-empty.
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;

                }
                // Also catches a code made only of spaces, which enabled the button but trims to
                // empty.
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_code));
                    return;
                }
                // The invite code is optional: it is checked only when something was entered.
                if (!TextUtils.isEmpty(et_invite.getText().toString().trim()) && !CheckStringUtils.checkInviteCode(et_invite.getText().toString().trim())) {
                    CustomToast.showToast(this, "请输入正确邀请码");
                    return;
                }
                // The analytics event is recorded only after every validation above has passed.
                AnalySysEvent analySysEvent = new AnalySysEvent(this);
                analySysEvent.doBtnClick("/ui/register", "注册页", "注册", "注册页-注册");


                // The result arrives through the view callbacks below, such as onCheckSuccess,
                // onHasRegister or onFailed.
                getPresenter().checkSmsCode(etAccount.getText().toString().trim(), etCode.getText().toString().trim());

                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onNetError() {
        // Shows a generic error text instead of a server message.
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onFailed(String message) {
        CustomToast.showToast(this, message);
    }

    /**
     * Hands both the countdown view and the get-code button to CountDownUtil, using the shared
     * duration and step constants.
     */
    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.sms_push));
        //开始CountDown
        new CountDownUtil(this, rtvCountCode, rtvCode, AppConstans.COUNT_DOWN_TIME, AppConstans.COUNT_DOWN_STEP_TIME).start();
    }


    /**
     * Field values are read when the callback fires, not when the check was sent. Request code
     * 1112 must match the check in onActivityResult.
     */
    @Override
    public void onCheckSuccess() {
        ARouter.getInstance().// 跳转 重置密码界面 并且 传递短信验证码
                build("/ui/resetpwd").withString("phone", etAccount.getText().toString().trim()).
                withString("code", etCode.getText().toString().trim()).
                withString("inviteCode", et_invite.getText().toString().trim()).withInt("type", 0).
                navigation(RegisterActivity.this, 1112);
    }

    /**
     * Confirm returns the phone number to the caller with result 112 and closes the screen. Cancel
     * clears both fields, and through the watchers this disables next again.
     */
    @Override
    public void onHasRegister() {
        //该手机号已经注册 去登陆
        EnsureTipsDialog ensureTipsDialog = new EnsureTipsDialog(this, ""
                , "该手机号已注册，\n请前往登录页登录", new EnsureTipsDialog.IOnButtonClickListener() {
            @Override
            public void onSureClick() {
                Intent intent = new Intent();
                intent.putExtra("phone", etAccount.getText().toString().trim());
                RegisterActivity.this.setResult(112, intent);
                RegisterActivity.this.finish();
            }

            @Override
            public void onCancelClick() {
                etAccount.setText("");
                etCode.setText("");
            }
        });
        // Replaces the dialog's default button labels with "re-enter" and "go to login".
        ensureTipsDialog.setCancelText("重新输入");
        ensureTipsDialog.setEnsureText("去登录");
        ensureTipsDialog.show();

    }

    /**
     * Only the 1112/20002 pair closes this screen, returning result 112 without the phone extra
     * that onHasRegister adds. Any other result leaves the screen open.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1112 && resultCode == 20002) {
            //重置成功返回
            setResult(112);
            finish();
        }
    }
}
