/*
 * Asks the signed-in user to re-enter their login password and reports the outcome to a caller's
 * listener. The password is typed through a built-in key view and checked locally against the
 * password rule. It is then sent with the stored mobile number to the password login use case, and
 * only a response in onNext dismisses the dialog and calls onSureClick. Cancel dismisses and calls
 * onCancelClick, and show refuses to open when no user info is stored, which keeps onCreate, run
 * on first show, from reading a null user.
 */
package com.ralvelor.smartcity.view;

import android.app.Dialog;
import android.content.Context;
import android.inputmethodservice.KeyboardView;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.analysys.allgro.plugin.ASMProbeHelp;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.LoginRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.PWDLoginUseCase;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.utils.CheckStringUtils;

public class CheckPasswordDialog extends Dialog {
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_confirm)
    TextView mTvSure;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_title1)
    TextView tv_title1;
    @BindView(R.id.et_pass)
    EditTextField et_pass;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;
    Context mContext;
    /**
     * May be null; both callbacks are guarded.
     */
    private IOnButtonClickListener iOnButtonClickListener;

    public interface IOnButtonClickListener {
        /**
         * 取消按钮监听器
         */
        void onCancelClick();

        /**
         * 确定按钮监听器
         */
        void onSureClick();
    }

    public CheckPasswordDialog(@NonNull Context context, IOnButtonClickListener iOnButtonClickListener) {
        super(context, R.style.dialog_scale);
        this.mContext = context;
        this.iOnButtonClickListener = iOnButtonClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before the content exists so the window is secure from its first frame: the system
        // blocks screenshots and display on non-secure screens while the password is entered.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_check_password);
        ButterKnife.bind(this);
        tv_title1.setText("请输入登录密码");
        // Keys are not shuffled and letters start in lower case; input goes into et_pass through
        // keyboardview.
        SafeKeyboard safeKeyboard = SafeKeyboard.newBuilder(mContext)
                .setRandom(false)
                .setUpperLetter(false)
                .setEditText(et_pass)
                .setKeyboardView(keyboardview)
                .setKeyboardType(6)
                .setKeyboardState(1)
                .build();
        // Touching the field opens this key view for entry.
        et_pass.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 6));

        mTvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (iOnButtonClickListener != null) {
                    iOnButtonClickListener.onCancelClick();
                }
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}
            }
        });
        tv_name.setText("登录账号：" + PersonInfoUtil.getUserInfo().getMobile());
        mTvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides any open soft keyboard before validation and login.
                hideInput();
                // When the rule check fails, the toast is shown and the dialog stays open for
                // another try; the click is still tracked before returning.
                if (!CheckStringUtils.checkPass(et_pass.getText().toString().trim())) {
                    CustomToast.showToast(mContext, mContext.getResources().getString(R.string.tips_pass_rule_login));
                    try {
                        ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                    } catch (Throwable e) {}
                    return;
                }
                // The trimmed text is used for both the check and the request, so leading or
                // trailing spaces are not sent.
                doPWDLogin(PersonInfoUtil.getUserInfo().getMobile(), et_pass.getText().toString().trim());
                try {
                    ASMProbeHelp.getInstance().trackViewOnClick(v, false);
                } catch (Throwable e) {}

            }
        });
    }

    //隐藏软键盘
    protected void hideInput() {
        InputMethodManager inputMethodManager =
                (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // peekDecorView returns null when the window has no decor yet, and then there is nothing
        // to hide.
        View v = getWindow().peekDecorView();
        if (null != v) {
            inputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
        }
    }

    /**
     * Builds the request from the given name and password and subscribes the use case. Only onNext
     * is handled here; this class does not dismiss on any other outcome.
     */
    public void doPWDLogin(String name, String pass) {
        LoginRequestEntity loginRequestEntity = new LoginRequestEntity();
        loginRequestEntity.setUsername(name);
        loginRequestEntity.setPassword(pass);
        PWDLoginUseCase pwdLoginUseCase = new PWDLoginUseCase(new LoginRegisterRepositoyImp());
        pwdLoginUseCase.subscribe(new BaseObserver<BaseResponse<LoginResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<LoginResponseEntiy> response) {
                dismiss();
                if (iOnButtonClickListener != null) {
                    iOnButtonClickListener.onSureClick();
                }
            }
        }, loginRequestEntity);
    }

    @Override
    public void show() {
        // Returning without super.show() means onCreate never runs, so the dialog is never built
        // for a missing user.
        if (PersonInfoUtil.getUserInfo() == null) {
            CustomToast.showToast(mContext, "本地登录账号已失效，请切换账号重新进入");
            return;
        }
        super.show();
        // Centred and wrapped to content, with the decor padding cleared, once the window has been
        // shown.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.gravity = Gravity.CENTER;
        attributes.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setAttributes(attributes);
    }
}
