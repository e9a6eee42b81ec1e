/*
 * One phone-number and SMS-code screen serves three flows, picked by the type extra: forgot
 * password, change password and new-device check. Asking for a code first shows a confirmation
 * dialog; the presenter then requests an SMS with a source chosen by type, and a successful send
 * starts a countdown on the code button. Pressing next validates the phone and code, and the
 * presenter checks the code with a kind chosen by type. On success, types 0 and 1 open the
 * reset-password screen for a result, while type 2 returns result 2. Text and focus listeners keep
 * the buttons and underlines in step with the input.
 */
package com.ralvelor.smartcity.features.login;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.CheckCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.GetSmsRequestEntity;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.login.presenter.FindpwdPresenter;
import com.ralvelor.smartcity.features.login.view.IFindpwdView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.CountDownUtil;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.EnsureTipsDialog;

/**
 * The presenter does the SMS and code-check requests; the outcomes come back through the
 * IFindpwdView methods at the end of the class.
 */
@Route(path = "/ui/findpwd")
public class FindpwdActivity extends BaseMvpActivity<IFindpwdView, FindpwdPresenter> implements IFindpwdView {


    /**
     * Hidden for the new-device flow (type 2), together with the subtitle and phone label.
     */
    @BindView(R.id.ll_phone)
    LinearLayout ll_phone;

    /**
     * Enabled only when both the account and code fields contain text, as worked out in
     * changeLoginState.
     */
    @BindView(R.id.rtv_next)
    Button rtvNext;
    @BindView(R.id.toolbar_back)
    LinearLayout back;
    @BindView(R.id.et_account)
    EditTextField etAccount;
    @BindView(R.id.et_phone_code)
    EditTextField etCode;
    /**
     * This get-code button and the countdown view below are handed to CountDownUtil together after
     * each successful SMS send.
     */
    @BindView(R.id.rtv_get_code)
    RoundTextView rtvCode;
    @BindView(R.id.rtv_count_code)
    RoundTextView rtvCountCode;
    /**
     * The underlines under the account and code fields switch to the accent colour while their
     * field has focus.
     */
    @BindView(R.id.line_account)
    View line_account;
    @BindView(R.id.line_code)
    View line_code;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_1)
    TextView tv_title_1;
    @BindView(R.id.tv_phone_1)
    TextView tv_phone_1;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    /**
     * 0：忘记密码 1：修改密码 2：新设备验证
     */
    @Autowired(name = "type")
    int type;
    /**
     * Used only by the new-device flow, to fill in the account field.
     */
    @Autowired(name = "userName")
    String userName;

    @Override
    protected void beforeOnCreate() {
        // FLAG_SECURE stops the window content from showing up in screenshots or on non-secure
        // displays, which protects the phone number and code typed here.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.beforeOnCreate();
        setStatusBarColor(R.color.white);
    }

    @Override
    public FindpwdPresenter createPrenter() {
        return new FindpwdPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_findpwd;
    }

    @Override
    protected void initializeViewsAndData() {

        // changeLoginState is called by hand in types 1 and 2 because setText runs here before
        // initUI attaches the text watchers, so no watcher sees the prefilled text.
        if (type == 0) {
            tv_title.setText("忘记密码");
            tv_title_1.setText("通过手机号码找回");

        } else if (type == 1) {
            tv_title.setText("修改密码");
            tv_title_1.setText("通过手机号码修改");
            // Type 1 needs a logged-in user: the stored user info is dereferenced directly and its
            // mobile number is locked into the field.
            etAccount.setText(PersonInfoUtil.getUserInfo().getMobile());
            etAccount.setFocusable(false);
            etAccount.setFocusableInTouchMode(false);
            changeLoginState();
        } else if (type == 2) {
            etAccount.setText(userName);
            tv_title.setText("新设备验证");
            ll_phone.setVisibility(View.GONE);
            tv_title_1.setVisibility(View.GONE);
            tv_phone_1.setVisibility(View.GONE);
            changeLoginState();
        }
        // One safe-keyboard instance serves the code field and, except in type 1, the account
        // field as well.
        SafeKeyboard safeKeyboard = SafeKeyboard.newBuilder(this)//设置安全键盘
                .setRandom(false)////设置随机数字密码
                .setUpperLetter(false)////设置字母大写
                .setEditText(etCode)
                .setKeyboardView(keyboardview)
                .setKeyboardType(1)
                .setKeyboardState(2)
                .build();
        etCode.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 1));
        // In type 1 the account field cannot take focus, so it gets no keyboard touch listener.
        if (type != 1) {
            etAccount.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 1));
        }
        initUI();
        setSomeOnClickListeners(rtvNext, rtvCode, back);
    }

    private void initUI() {
        etAccount.setInputType(EditorInfo.TYPE_CLASS_PHONE);
        addTextListener(etAccount, etCode);
    }

    /**
     * For each field, a text change recomputes the button states, and a focus change recolours the
     * underline that matches the field's id; any other id is ignored.
     */
    private void addTextListener(EditText... ets) {
        /**添加输入监听*/
        for (EditText et : ets) {
            et.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    changeLoginState();
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });
            et.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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

    /*根据用户输入设置按钮状态*/
    private void changeLoginState() {
        // Only the styling changes here: the get-code button is grey while the account is empty
        // and blue otherwise. An empty account is rejected separately when the button is clicked.
        if (TextUtils.isEmpty(etAccount.getText().toString())) {
            rtvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            rtvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_little_gray));
            rtvCode.setTextColor(getResources().getColor(R.color.color_text_little_gray));
        } else {
            rtvCode.getDelegate().setBackgroundColor(getResources().getColor(R.color.white));
            rtvCode.getDelegate().setStrokeColor(getResources().getColor(R.color.color_text_important_bule));
            rtvCode.setTextColor(getResources().getColor(R.color.color_text_important_bule));
        }
        // This check does not trim, so spaces alone enable the button; the click handler trims and
        // shows the code tip for a code made only of whitespace.
        if (TextUtils.isEmpty(etAccount.getText().toString()) || TextUtils.isEmpty(etCode.getText().toString())) {
            rtvNext.setEnabled(false);
        } else {
            rtvNext.setEnabled(true);
        }

    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.toolbar_back:
                this.onBackPressed();
                break;
            case R.id.rtv_next:
                // The phone number is checked before the code, so a bad number shows only the
                // phone tip even if the code is empty too.
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                if (TextUtils.isEmpty(etCode.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_code));
                    return;
                }
                CheckCodeRequestEntity entity = new CheckCodeRequestEntity();
                entity.setUsername(etAccount.getText().toString().trim());
                entity.setMssCode(etCode.getText().toString().trim());
                // Type maps to kind as 0→"1", 1→"5", 2→"9". The SMS source below uses the same
                // mapping, so a code is checked under the same value it was sent with.
                if (type == 0) {
                    entity.setKind("1");
                } else if (type == 1) {
                    entity.setKind("5");
                } else if (type == 2) {
                    entity.setKind("9");
                }
                getPresenter().checkSmsCode(entity);
                break;
            case R.id.rtv_get_code:
                // An empty account is ignored without a toast, in line with the grey styling.
                if (TextUtils.isEmpty(etAccount.getText().toString().trim())) {
                    return;
                }
                if (!CheckStringUtils.checkPhoneNum(etAccount.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                // The phone number is added to the dialog text. The SMS is requested only on
                // confirm, and cancel does nothing.
                EnsureTipsDialog dialog = new EnsureTipsDialog(this, getResources().getString(R.string.tips_ensure_phone)
                        , getResources().getString(R.string.tips_ensure_phone_content) + etAccount.getText().toString().trim(), new EnsureTipsDialog.IOnButtonClickListener() {
                    @Override
                    public void onSureClick() {
                        GetSmsRequestEntity entity = new GetSmsRequestEntity();
                        // The number is read again when the user confirms, not when the dialog
                        // opens.
                        entity.setTelphoneNum(etAccount.getText().toString().trim());
                        if (type == 0) {
                            entity.setSource("1");
                        } else if (type == 1) {
                            entity.setSource("5");
                        } else if (type == 2) {
                            entity.setSource("9");
                        }
                        getPresenter().getSmsCode(entity);
                    }

                    @Override
                    public void onCancelClick() {

                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.sms_push));
        // A new countdown is started for every successful send; its length and step come from
        // AppConstans.
        CountDownUtil cdUtil = new CountDownUtil(this, rtvCountCode, rtvCode, AppConstans.COUNT_DOWN_TIME, AppConstans.COUNT_DOWN_STEP_TIME);
        cdUtil.start();
    }

    @Override
    public void onCheckSuccess() {
        // The reset screen receives the phone, the code, and a type one higher than this screen's
        // (0→1, 1→2), and is opened with request code 1112.
        if (type == 0) {
            ARouter.getInstance().build("/ui/resetpwd").withString("phone", etAccount.getText().toString().trim())
                    .withString("code", etCode.getText().toString().trim()).withInt("type", 1).navigation(this, 1112);
        } else if (type == 1) {
            ARouter.getInstance().build("/ui/resetpwd").withString("phone", etAccount.getText().toString().trim())
                    .withString("code", etCode.getText().toString().trim()).withInt("type", 2).navigation(this, 1112);
        } else if (type == 2) {
            // In the new-device flow no password is set here; the caller gets result 2 and this
            // screen closes.
            setResult(2);
            finish();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, not the request code. When the reset screen returns
        // 1111, this screen reports 1002 to its own caller and closes, so both screens close
        // together.
        if (resultCode == 1111) {
            setResult(1002);
            finish();
        }
    }
}
