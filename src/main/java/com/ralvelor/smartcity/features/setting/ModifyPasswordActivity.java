/*
 * Lets the user change their password through three masked fields for the old password, the new
 * one and its confirmation. Each field has an eye toggle and an underline that follows focus. The
 * window is marked secure, and all three fields share one SafeKeyboard instance attached through
 * touch listeners. Every text change re-runs changeButtonState, so the submit button is enabled
 * only while all three fields hold text. A submit click validates locally and hands the three
 * strings to ModifyPasswordPresenter, which reports back through showSuccess, showFail or showMsg.
 * On success a tips page is opened for a result, and its reply decides whether this screen
 * finishes.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ModifyPasswordPresenter;
import com.ralvelor.smartcity.features.setting.view.IModifyPasswordView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.view.CustomToast;

/**
 * 修改密码页面
 */
@Route(path = "/ui/modify_password")
public class ModifyPasswordActivity extends BaseMvpActivity<IModifyPasswordView, ModifyPasswordPresenter>
        implements IModifyPasswordView {

    /**
     * Submit button; changeButtonState enables and disables it, and dealClickAction handles it
     * under its id.
     */
    @BindView(R.id.rtv_over)
    Button rtv_over;

    @BindView(R.id.toolbar_back)
    LinearLayout back;

    @BindView(R.id.et_old_pass)
    EditTextField etOldPass;

    @BindView(R.id.et_pass)
    EditTextField etPassword;

    @BindView(R.id.et_enpass)
    EditTextField etEnPassword;

    /**
     * Tap target for the old-password eye toggle; the background of iv_pass_old_eye shows the
     * current state.
     */
    @BindView(R.id.fl_pass_old_visible)
    FrameLayout flOldPassVisible;

    @BindView(R.id.iv_pass_old_eye)
    ImageView iv_pass_old_eye;

    @BindView(R.id.fl_pass_visible)
    FrameLayout flPassVisible;

    @BindView(R.id.iv_pass_eye)
    ImageView iv_pass_eye;

    @BindView(R.id.fl_en_pass_visible)
    FrameLayout flEnPassVisible;

    @BindView(R.id.iv_en_pass_eye)
    ImageView iv_en_pass_eye;

    /**
     * Underline below the old-password field; the focus listener set in addTextListener recolors
     * it.
     */
    @BindView(R.id.line_old_pass)
    View line_old_pass;

    @BindView(R.id.line_pass)
    View line_pass;

    @BindView(R.id.line_en_pass)
    View line_en_pass;

    /**
     * Host view handed to the SafeKeyboard built in initializeViewsAndData.
     */
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    @Override
    protected void beforeOnCreate() {
        // FLAG_SECURE marks the window content as secure, so the system blocks screenshots and
        // showing it on non-secure displays; it is added before the base class's pre-create step
        // runs.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        super.beforeOnCreate();
        //设置状态栏的颜色
        setStatusBarColor(R.color.white);
    }

    @Override
    public ModifyPasswordPresenter createPrenter() {
        return new ModifyPasswordPresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_modify_password;
    }

    @Override
    protected void initializeViewsAndData() {
        // One keyboard is built against etOldPass and keyboardview with random layout and
        // upper-case letters turned off; the type and state values are passed through as they
        // stand.
        SafeKeyboard safeKeyboard = SafeKeyboard.newBuilder(this).setRandom(false).setUpperLetter(false).
                setEditText(etOldPass).setKeyboardView(keyboardview).setKeyboardType(6).setKeyboardState(2).build();
        // All three fields get touch listeners over the same keyboard instance, each with the same
        // type value the builder was given.
        etOldPass.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 6));
        etPassword.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 6));
        etEnPassword.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 6));
        initUI();
        // Each of these five views has a matching case in dealClickAction.
        setSomeOnClickListeners(rtv_over, flOldPassVisible, flPassVisible, flEnPassVisible, back);
    }

    private void initUI() {
        addTextListener(etOldPass, etPassword, etEnPassword);
    }

    /**
     * Varargs lets one call wire every password field; each field gets its own watcher and focus
     * listener, and both call back into this activity.
     */
    private void addTextListener(EditText... editText) {
        for (EditText view : editText) {
            view.addTextChangedListener(new TextWatcher() {
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputed on every edit, including deletions, so the button state follows
                    // the current contents of all three fields, not only the one edited.
                    changeButtonState();
                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    // The listener dispatches on the view id, so each field recolors only its own
                    // underline: accent while focused, light gray otherwise. Any other id falls
                    // through to default and changes nothing.
                    switch (v.getId()) {
                        case R.id.et_old_pass:
                            if (hasFocus) {
                                line_old_pass.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_old_pass.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }

                            break;
                        case R.id.et_pass:
                            if (hasFocus) {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_pass.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }

                            break;
                        case R.id.et_enpass:
                            if (hasFocus) {
                                line_en_pass.setBackgroundColor(getResources().getColor(R.color.colorAccent));
                            } else {
                                line_en_pass.setBackgroundColor(getResources().getColor(R.color.color_text_little_gray));
                            }

                            break;
                        default:
                            break;
                    }
                }
            });
        }
    }

    private void changeButtonState() {
        if (!TextUtils.isEmpty(etOldPass.getText().toString())) {
            flOldPassVisible.setVisibility(View.VISIBLE);
        } else {
            flOldPassVisible.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(etPassword.getText().toString())) {
            flPassVisible.setVisibility(View.VISIBLE);
        } else {
            flPassVisible.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(etEnPassword.getText().toString())) {
            flEnPassVisible.setVisibility(View.VISIBLE);
        } else {
            flEnPassVisible.setVisibility(View.VISIBLE);
        }
        // Enabled only when all three fields are non-empty; TextUtils.isEmpty counts whitespace as
        // content, so stricter checks are left to submit.
        if (TextUtils.isEmpty(etOldPass.getText().toString()) || TextUtils.isEmpty(etPassword.getText().toString()) || TextUtils.isEmpty(etEnPassword.getText().toString())) {
            rtv_over.setEnabled(false);
        } else {
            rtv_over.setEnabled(true);
        }
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.fl_pass_old_visible:
                // Only the exact value TYPE_CLASS_TEXT | TYPE_TEXT_VARIATION_PASSWORD counts as
                // hidden. Showing the text sets the visible-password variation, which never
                // matches, so the next tap hides it again. Any other starting input type is
                // treated as visible, so the first tap hides it.
                if (etOldPass.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    iv_pass_old_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    etOldPass.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_pass_old_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    etOldPass.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                // After the input type changes, the caret moves after the last character so typing
                // continues at the end.
                etOldPass.setSelection(etOldPass.getText().toString().length());
                break;
            case R.id.fl_pass_visible:
                // Same toggle as the old-password field, applied to the new password.
                if (etPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_pass_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    etPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                etPassword.setSelection(etPassword.getText().toString().length());
                break;
            case R.id.fl_en_pass_visible:
                // Same toggle again, applied to the confirmation field.
                if (etEnPassword.getInputType() == (InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT)) {
                    iv_en_pass_eye.setBackgroundResource(R.drawable.img_pass_visible);
                    etEnPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                } else {
                    iv_en_pass_eye.setBackgroundResource(R.drawable.img_pass_invisible);
                    etEnPassword.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
                }
                etEnPassword.setSelection(etEnPassword.getText().toString().length());
                break;
            case R.id.rtv_over:
                // Checks run in the order old, new, confirmation. The first failure shows the
                // shared rule toast and stops, so an invalid old password is reported even when
                // the new ones are also bad.
                if (!CheckStringUtils.checkPass(StringUtils.getText(etOldPass))) {
                    CustomToast.showToast(this, R.string.tips_pass_rule_login);
                    return;
                }
                if (!CheckStringUtils.checkPass(StringUtils.getText(etPassword))) {
                    CustomToast.showToast(this, R.string.tips_pass_rule_login);
                    return;
                }
                if (!CheckStringUtils.checkPass(StringUtils.getText(etEnPassword))) {
                    CustomToast.showToast(this, R.string.tips_pass_rule_login);
                    return;
                }
                // Compared only after all three fields have passed checkPass. For example, if both
                // values pass the rule check but one ends in 4 and the other in 5, the mismatch
                // toast is shown and nothing is sent.
                if (!StringUtils.getText(etPassword).equals(StringUtils.getText(etEnPassword))) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_pass_ensure));
                    return;
                }
                // The confirmation is sent as well, although it has just been checked equal to the
                // new password.
                getPresenter().trySubmit(StringUtils.getText(etOldPass), StringUtils.getText(etPassword), StringUtils.getText(etEnPassword));
                break;
            case R.id.toolbar_back:
                onBackPressed();
                break;
        }
    }

    @Override
    public void showMsg(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void showSuccess() {
        // Opens the tips page with a tipsPage extra of 2 and request code 10002, which
        // onActivityResult matches; PersonInfoUtil.exit is called right after navigation is
        // started.
        ARouter.getInstance().build("/ui/tips").withInt("tipsPage", 2).navigation(this, 10002);
        PersonInfoUtil.exit();
    }

    @Override
    public void showFail(String msg) {
        // Presenter failures and plain messages are shown as the same kind of toast.
        CustomToast.showToast(this, msg);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match. When the tips page returns 1111, this screen passes 1002 to its
        // own caller and closes; any other result leaves it open.
        if (requestCode == 10002 && resultCode == 1111) {
            setResult(1002);
            finish();
        }
    }
}
