/*
 * Shows one password screen in three modes chosen by the injected type: 0 registers through the
 * presenter's doRegister, 1 and 2 call doReset. Setup wires both password fields, the agreement
 * text and one shared secure keyboard, and every edit or checkbox change reruns changeButtonState
 * to gate the submit button. Submitting validates the fields before calling the presenter. The
 * presenter answers through onRegistSuccess, onRestpwdSuccess, onFailed or onNetError, which log
 * in, open the tips screen or show a toast.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.analysys.allgro.plugin.ASMProbeHelp;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.socks.library.KLog;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.bridge.H5SkipInterceptor;
import com.ralvelor.smartcity.features.login.presenter.ReSetpwdPresenter;
import com.ralvelor.smartcity.features.login.view.IReSetpwdView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.LoginUtils;
import com.ralvelor.smartcity.view.CustomToast;

@Route(path = "/ui/resetpwd")
public class ReSetpwdActivity extends BaseMvpActivity<IReSetpwdView, ReSetpwdPresenter> implements IReSetpwdView {


    /**
     * Progress dialog built in initializeViewsAndData; it is shown only during the login that
     * follows a successful registration.
     */
    private SweetAlertDialog loadingDialog;
    @Override
    protected void beforeOnCreate() {
        //屏蔽截屏
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);

        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public ReSetpwdPresenter createPrenter() {
        return new ReSetpwdPresenter();
    }

    @BindView(R.id.et_pass)
    EditTextField etPass;

    @BindView(R.id.et_enpass)
    EditTextField etEnpass;
    @BindView(R.id.rtv_over)
    Button rtvOver;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_desc)
    TextView tv_desc;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.toolbar_back)
    LinearLayout back;
    @BindView(R.id.ll_xieyi)
    LinearLayout ll_xieyi;
    @BindView(R.id.fl_pass_visible)
    FrameLayout flPassVisible;
    @BindView(R.id.iv_pass_eye)
    ImageView iv_pass_eye;
    @BindView(R.id.fl_en_pass_visible)
    FrameLayout flEnPassVisible;
    @BindView(R.id.iv_en_pass_eye)
    ImageView iv_en_pass_eye;
    @BindView(R.id.line_pass)
    View line_pass;
    @BindView(R.id.line_en_pass)
    View line_en_pass;
    @BindView(R.id.cb_agree)
    CheckBox cbAgree;
    @BindView(R.id.tv_argee)
    TextView tv_argee;
    /**
     * Host view for the SafeKeyboard built in initializeViewsAndData, serving both password
     * fields.
     */
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;


    @Override
    protected void initializeViewsAndData() {
        // Created first so the field is set before any presenter callback reaches onRegistSuccess.
        loadingDialog = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);
        initUI();
        initAgree();
        // These four views match the ids that dealClickAction switches on.
        setSomeOnClickListeners(rtvOver,flPassVisible,flEnPassVisible,back);

        // One keyboard, not shuffled and without upper-case letters, starts attached to etPass;
        // both touch listeners below get this same instance with the same type value 6.
        SafeKeyboard keyboard = SafeKeyboard.newBuilder(this)
                .setRandom(false)
                .setUpperLetter(false)
                .setEditText(etPass)
                .setKeyboardView(keyboardview)
                .setKeyboardType(6)
                .setKeyboardState(2)
                .build();
        etPass.setOnTouchListener(new KeyboardEditTextTouchListener(keyboard,
                6));
        etEnpass.setOnTouchListener(new KeyboardEditTextTouchListener(keyboard,
                6));
    }

    /**
     * Filled by the generated injector from the launch extras. type picks the mode in initUI and
     * doRegister; phone, code and inviteCode are passed on to the presenter and login unchanged.
     */
    @Autowired(name = "type")
    int type;
    @Autowired(name = "phone")
    String phone;
    @Autowired(name = "code")
    String code;
    @Autowired(name = "inviteCode")
    String inviteCode;
    private void initUI(){
        // For type 0 the agreement row is shown and the checkbox keeps its layout state, so the
        // user must tick it before the button enables. Types 1 and 2 pre-check it and hide the
        // row, so only the two fields gate the button. Any other type leaves every view as laid
        // out.
        if(type==0){
            tvTitle.setText("欢迎注册");
            tvTitle.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.INVISIBLE);
            rtvOver.setText("完成注册");
            tv_title1.setText("设置密码");
            ll_xieyi.setVisibility(View.VISIBLE);
        }else if(type==1){
            // setChecked runs before the checked listener is attached further down, so this does
            // not call changeButtonState.
            cbAgree.setChecked(true);
            tvTitle.setText("忘记密码");
            tvTitle.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText("通过手机号码找回");
            rtvOver.setText("确认");
            ll_xieyi.setVisibility(View.GONE);
        }else if(type==2){
            cbAgree.setChecked(true);
            tvTitle.setText("修改密码");
            tvTitle.setVisibility(View.VISIBLE);
            tv_desc.setVisibility(View.VISIBLE);
            tv_desc.setText("通过手机号码修改");
            rtvOver.setText("确认");
            ll_xieyi.setVisibility(View.GONE);
        }
        addTextListener(etEnpass,etPass);

        cbAgree.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                changeButtonState();
                try {
                    // Reports the click to the click-tracking helper; any Throwable it raises is
                    // caught so it does not escape the listener.
                    ASMProbeHelp.getInstance().trackViewOnClick(buttonView, false);
                } catch (Throwable e) {}
            }
        });
    }

    /**
     * 监听多个输入框的方法
     * @param editlist 监听的输入框
     */
    private void addTextListener(EditText... editlist){
        // Each field gets its own watcher and focus listener. The watcher re-evaluates the button
        // on every edit, and the focus listener recolors the underline under that field.
        for(EditText editText : editlist){
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    changeButtonState();

                }

                @Override
                public void afterTextChanged(Editable s) { }
            });
            //输入框获得焦点的时候改变下面横线的颜色
            editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // Dispatch by id lets one listener body serve both fields; a field with
                    // another id would leave both lines unchanged.
                    switch (v.getId()) {
                        case R.id.et_pass:
                            if(hasFocus){
                                line_pass.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            }else {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                        case R.id.et_enpass:
                            if(hasFocus){
                                line_en_pass.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            }else {
                                line_en_pass.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }
                            break;
                    }
                }
            });
        }
    }


    private void initAgree(){
        // The text is a 7-character lead-in followed by two 12-character bracketed titles, 31
        // characters in all; the setSpan offsets below depend on these exact lengths.
        SpannableString msp = new SpannableString("我已阅读并同意" +
                "《人民数保用户认证协议》" +
                "《人民数保用户隐私协议》");
        ClickableSpan spanAgreement = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Removes the default link underline and paints the title in the accent color; the
                // privacy span does the same.
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                // Hands the agreement page address and its title to H5SkipInterceptor, which
                // handles opening the page.
                new H5SkipInterceptor(ReSetpwdActivity.this).interceptor("http://app.citydocs.example/smartCity/H5/userAgreement/index.html#/user-agreement", "用户协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {}
            }
        };
        ClickableSpan spanPrivacy = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setUnderlineText(false);
                ds.setColor(getResources().getColor(R.color.colorAccent));
            }

            @Override
            public void onClick(@NonNull View widget) {
                new H5SkipInterceptor(ReSetpwdActivity.this).interceptor("http://app.citydocs.example/smartCity/H5/userAgreement/index.html#/privacy-agreement", "人民数保用户隐私协议");
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(widget, false);
                } catch (Throwable e) {}
            }
        };
        // Offsets 7 to 19 cover the first bracketed title and 19 to 31 the second. Changing the
        // text without updating these pairs would put the clicks on the wrong characters, or throw
        // if an end passes the text length.
        msp.setSpan(spanAgreement, 7, 19, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        msp.setSpan(spanPrivacy, 19, 31, SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_argee.setText(msp);
        // LinkMovementMethod lets taps reach the ClickableSpans; the transparent highlight hides
        // the tint left on a span after it is tapped.
        tv_argee.setMovementMethod(LinkMovementMethod.getInstance());
        tv_argee.setHighlightColor(getResources().getColor(R.color.transparent));
    }

    //更改button的状态
    private void changeButtonState(){
        // Example: password "abc", confirmation empty and box checked gives hasPassword true and
        // hasConfirmPassword false, so the button stays disabled; it enables only when all three
        // conditions hold.
        boolean hasPassword = false,hasConfirmPassword = false;
            if(!TextUtils.isEmpty(etPass.getText().toString())){
                hasPassword = true;
                // Every branch here sets the eye toggles to VISIBLE, so they stay shown even while
                // a field is empty.
                flPassVisible.setVisibility(View.VISIBLE);
            }else {
                hasPassword = false;
                flPassVisible.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(etEnpass.getText().toString())){
                hasConfirmPassword = true;
                flEnPassVisible.setVisibility(View.VISIBLE);
            }else {
                hasConfirmPassword = false;
                flEnPassVisible.setVisibility(View.VISIBLE);
            }

            if(!TextUtils.isEmpty(etPass.getText().toString())){
                flPassVisible.setVisibility(View.VISIBLE);
            }else {
                flPassVisible.setVisibility(View.VISIBLE);
            }
            if(!hasPassword || !hasConfirmPassword || !cbAgree.isChecked()){
                rtvOver.setEnabled(false);
            }else{
                rtvOver.setEnabled(true);
            }
    }



    private void doRegister(){
        // Only etPass is tested against the password rule; the confirmation is checked by equality
        // next.
        if (!CheckStringUtils.checkPass(etPass.getText().toString().trim())) {
            CustomToast.showToast(this, getResources().getString(R.string.tips_pass_rule_login));
            return;
        }
        if (!CheckStringUtils.checkPass(etPass.getText().toString().trim())) {
            CustomToast.showToast(this, getResources().getString(R.string.tips_pass_rule_login));
            return;
        }
        // Both values are trimmed before the comparison, so "abc123 " and "abc123" match, and the
        // trimmed confirmation is the value sent.
        if (!etPass.getText().toString().trim().equals(etEnpass.getText().toString().trim())) {
            CustomToast.showToast(this, getResources().getString(R.string.tips_pass_ensure));
            return;
        }
        // type 0 also sends the invite code; types 1 and 2 differ only in the mode string "1" or
        // "5" given to doReset. Any other type passes validation and sends nothing.
        if(type==0){
            getPresenter().doRegister(phone,etEnpass.getText().toString().trim(),code,inviteCode);
        }else if(type==1){
            getPresenter().doReset(phone,etEnpass.getText().toString().trim(),code,"1");
        }else if(type==2){
            getPresenter().doReset(phone,etEnpass.getText().toString().trim(),code,"5");
        }
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_resetpwd;
    }

    @Override
    protected void dealClickAction(View v) {
        KLog.d("onClickListener");
        // Only the four views registered in initializeViewsAndData reach this switch.
        switch (v.getId()) {
            case R.id.toolbar_back:

                onBackPressed();
                break;
            case R.id.rtv_over://完成
                doRegister();
                break;
            case R.id.fl_pass_visible:
                // The field counts as hidden only when its input type is exactly text plus
                // password. Any other value, including the visible-password variant, switches it
                // back to hidden and shows the matching eye icon.
                if (etPass.getInputType() == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    etPass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                etPass.setSelection(etPass.getText().toString().length());
                break;
            case R.id.fl_en_pass_visible:
                if (etEnpass.getInputType() == (InputType.TYPE_CLASS_TEXT
                        | InputType.TYPE_TEXT_VARIATION_PASSWORD)) {
                    iv_en_pass_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    etEnpass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_en_pass_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    etEnpass.setInputType(InputType.TYPE_CLASS_TEXT
                            | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                }
                etEnpass.setSelection(etEnpass.getText().toString().length());
                break;
        }
    }

    @Override
    public void onRegistSuccess() {
        //进行登陆
        if(loadingDialog!=null){
            loadingDialog.show();
        }
        // Logs in with the injected phone and the trimmed etPass text. Success returns result
        // 20002 to the caller and closes this screen. An error opens the login route while this
        // screen stays open. The new-device and bind callbacks do nothing.
        new LoginUtils(this, new LoginUtils.ILoginResultListener() {
            @Override
            public void onLoginSuccess() {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                setResult(20002);
                finish();
            }

            @Override
            public void onLoginNewDevice(String userId) {

            }

            @Override
            public void onLoginBind() {

            }

            @Override
            public void onLoginError(String tag) {
                if(loadingDialog!=null){
                    loadingDialog.dismiss();
                }
                ARouter.getInstance().build("/ui/login").navigation();
            }
        }).doRegisterLogin(phone,etPass.getText().toString().trim());
    }

    @Override
    public void onRestpwdSuccess() {
        PersonInfoUtil.exit();//清除登陆信息
        // Opens the tips route with tipsPage 1 for a result under request code 1112; its answer
        // comes back through onActivityResult.
        ARouter.getInstance().build("/ui/tips")
                .withInt("tipsPage",1)
                .navigation(ReSetpwdActivity.this,1112);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, whatever the request code. 1111 is passed on to this
        // screen's own caller before finishing, and any other code leaves the screen open.
        if(resultCode==1111){
            setResult(1111);
            finish();
        }
    }

    @Override
    public void onFailed(String msg) {
        // Shows the presenter's message as given; network errors use the generic unknown-error
        // string instead.
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }


}
