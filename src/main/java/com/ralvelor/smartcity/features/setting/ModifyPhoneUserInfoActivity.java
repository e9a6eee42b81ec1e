package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.inputmethodservice.KeyboardView;
import android.net.Uri;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.henley.safekeyboard.KeyboardEditTextTouchListener;
import com.henley.safekeyboard.SafeKeyboard;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ModifyPhonePresenter;
import com.ralvelor.smartcity.features.setting.view.IModifyPhoneView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.EditTextTransInformation;
import com.ralvelor.smartcity.utils.StringUtils;
import com.ralvelor.smartcity.utils.TextHelper;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.regex.Pattern;

@Route(path = "/ui/modify_phone_userinfo")
public class ModifyPhoneUserInfoActivity extends BaseMvpActivity<IModifyPhoneView, ModifyPhonePresenter>
        implements IModifyPhoneView {

    @BindView(R.id.tv_12345)
    TextView tv_12345;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_support2)
    TextView tv_support2;
    @BindView(R.id.tv_user)
    TextView tv_user;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_idcard)
    EditText et_idcard;
    @BindView(R.id.rtv_next)
    Button rtv_next;
    @BindView(R.id.keyboardview)
    KeyboardView keyboardview;

    private SweetAlertDialog loading;

    @Override
    public ModifyPhonePresenter createPrenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_modify_phone_userinfo;
    }

    @Override
    protected void initializeViewsAndData() {
        SafeKeyboard safeKeyboard = SafeKeyboard.newBuilder(this)
                .setRandom(false)//随机
                .setUpperLetter(false)//大写
                .setEditText(et_idcard)
                .setKeyboardView(keyboardview)
                .setKeyboardType(3)
                .setKeyboardState(2)
                .build();
        et_idcard.setOnTouchListener(new KeyboardEditTextTouchListener(safeKeyboard, 3));
        safeKeyboard.setOtherEdittext(et_name);
        initUI();
        setSomeOnClickListeners(tv_support, tv_support2, rtv_next);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("身份证信息验证");
        tv_user.setText(String.format("通过%s的身份证信息验证身份", PersonInfoUtil.getUserInfo().getRealname()));
        loading = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        InputFilter inputFilterName = new InputFilter() {
            // matches characters outside the BMP, such as emoji
            Pattern pattern = Pattern.compile("[^\\u0000-\\uFFFF]");

            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
                                       int dend) {
                int keep = 50 - (dest.length() - (dend - dstart));
                int sourceLength = (end - start);
                if (keep <= 0) {
                    return "";
                } else if (keep >= sourceLength) {  //字符串小于等于剩余空间，字符串全部加进去
                    if (pattern.matcher(source).find()) {
                        return "";
                    }
                    return null;  //返回null表示接收输入的字符
                } else {
                    if (pattern.matcher(source).find()) {
                        return "";
                    }
                    return source.subSequence(start, start + keep);//字数超过剩余空间，将搜索字符串按剩余查过截取
                }
            }
        };

        et_name.setFilters(new InputFilter[]{inputFilterName});
        et_idcard.setTransformationMethod(new EditTextTransInformation());
        addEditTextChange(et_name, et_idcard);

        tv_12345.setText(TextHelper.getSpannable(this, "1 · 2 · 3 · 4 · 5", "3 ·",
                R.color.colorAccent));
        tv_support.setText(TextHelper.getSpannable(this,
                getString(R.string.modify_phone_support, getString(R.string.modify_phone)),
                getString(R.string.modify_phone), R.color.colorAccent));
    }

    private void addEditTextChange(EditText... ets) {
        for (EditText editText : ets) {
            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (!TextUtils.isEmpty(et_name.getText().toString().trim())
                            && !TextUtils.isEmpty(et_idcard.getText().toString().trim())) {
                        rtv_next.setEnabled(true);
                    } else {
                        rtv_next.setEnabled(false);
                    }

                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_support:
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.modify_phone))));
                break;
            case R.id.tv_support2:
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.modify_phone2))));
                break;
            case R.id.rtv_next:
                if (!CheckStringUtils.personIdValidation(StringUtils.getText(et_idcard))) {
                    CustomToast.showToast(this, "您输入的身份证有误");
                    return;
                }
                getPresenter().checkUserInfo(et_name.getText().toString().trim(),
                        et_idcard.getText().toString().trim().toUpperCase());
                break;
        }
    }

    /**
     * 需要登录
     */
    @Override
    public void onNeedLogin() {
        ARouter.getInstance().build("/ui/login").navigation();
    }

    /**
     * 失败返回
     */
    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onNetError() {
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onLoadingShow() {
        if (loading != null)
            loading.show();
    }

    @Override
    public void onCheckUserSuccess() {
        ARouter.getInstance().build("/ui/modify_phone_new").navigation();
    }

    @Override
    public void onLoadingDiss() {
        if (loading != null)
            loading.dismiss();
    }

    @Override
    public void onGetSmsSuccess() {

    }

    @Override
    public void onCheckSuccess() {

    }

    @Override
    public void onCheckNewPhoneSuccess() {

    }

    @Override
    public void onUpdateSuccess() {

    }
}
