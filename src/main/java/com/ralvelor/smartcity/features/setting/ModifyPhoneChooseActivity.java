/*
 * Lets a signed-in user choose how to prove identity before changing the bound phone number: by an
 * SMS code sent to the current mobile, or by ID card details. Butter Knife injects the layout
 * fields, and the base MVP activity calls initializeViewsAndData. Each tap then goes through
 * dealClickAction, which either starts a dial intent or builds an ARouter route. The SMS route
 * opens the code screen at step 3. Most presenter callbacks are empty because this screen calls no
 * presenter method itself.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ModifyPhonePresenter;
import com.ralvelor.smartcity.features.setting.view.IModifyPhoneView;
import com.ralvelor.smartcity.utils.TextHelper;
import com.ralvelor.smartcity.view.CustomToast;

/**
 * ARouter registers this activity under this path.
 */
@Route(path = "/ui/modify_phone_choose")
public class ModifyPhoneChooseActivity extends BaseMvpActivity<IModifyPhoneView, ModifyPhonePresenter> implements IModifyPhoneView {

    @BindView(R.id.tv_current_phone_tips)
    TextView tvCurrentPhone;
    @BindView(R.id.tv_name_tips)
    TextView tv_name_tips;
    @BindView(R.id.tv_12345)
    TextView tv_12345;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_support2)
    TextView tv_support2;
    @BindView(R.id.rl_idcard)
    RelativeLayout rl_idcard;
    @BindView(R.id.rl_send_code)
    RelativeLayout rl_send_code;

    @Override
    public ModifyPhonePresenter createPrenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_modify_phone_choose;
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        // Only these four views react to taps, and each tap is dispatched to dealClickAction by
        // view id.
        setSomeOnClickListeners(tv_support, tv_support2, rl_send_code, rl_idcard);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("身份验证");

        // The phone and name tips are filled only when a stored user has a non-empty mobile;
        // otherwise the layout's own text stays.
        if (PersonInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getMobile())) {
            tvCurrentPhone.setText(String.format("通过手机号%s验证身份", PersonInfoUtil.getUserInfo().getMobile()));
            tv_name_tips.setText(String.format("通过%s身份证信息验证身份", PersonInfoUtil.getUserInfo().getRealname()));
        }

        // The ID-card option is shown only when a real name is stored, so a user with a mobile but
        // an empty realname sees only the SMS option.
        if (PersonInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getRealname()))
            rl_idcard.setVisibility(View.VISIBLE);
        else
            rl_idcard.setVisibility(View.GONE);

        // This screen is step 2 of five, so "2 ·" is passed as the part of the step strip to mark
        // with colorAccent.
        tv_12345.setText(TextHelper.getSpannable(this, "1 · 2 · 3 · 4 · 5", "2 ·", R.color.colorAccent));

        // The hotline number is inserted into the modify_phone_support template and also passed as
        // the part to colour; it is the same number that is dialled on tap.
        tv_support.setText(TextHelper.getSpannable(this, getString(R.string.modify_phone_support, getString(R.string.modify_phone)), getString(R.string.modify_phone), R.color.colorAccent));

    }

    @Override
    protected void dealClickAction(View view) {
        Intent intent;

        switch (view.getId()) {
            case R.id.tv_support:
                // ACTION_DIAL only opens the dialer with the number filled in, so the user still
                // has to place the call.
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.modify_phone)));
                startActivity(intent);
                break;

            case R.id.tv_support2:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.modify_phone2)));
                startActivity(intent);
                break;

            case R.id.rl_send_code:
                //短信验证码
                if (PersonInfoUtil.getUserInfo() == null)
                    break;
                // The current mobile and step 3 go as extras; the code screen reads them into
                // phoneNum and currentStep, and step 3 makes a passed check lead on to entering
                // the new number.
                ARouter.getInstance().build("/ui/modify_phone_code")
                        .withString("phoneNum", PersonInfoUtil.getUserInfo().getMobile())
                        .withInt("currentStep", 3)
                        .navigation();
                break;

            case R.id.rl_idcard:
                //身份证信息验证
                ARouter.getInstance().build("/ui/modify_phone_userinfo")
                        .navigation();
                break;
        }
    }

    @Override
    public void onUpdateSuccess() {

    }

    @Override
    public void onNeedLogin() {
        // Opens login without finishing this screen, so it stays on the back stack.
        ARouter.getInstance().build("/ui/login").navigation();
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this, msg);

    }

    @Override
    public void onNetError() {
        // Network failures show a fixed generic message, not a server text.
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));

    }

    @Override
    public void onLoadingShow() {

    }

    @Override
    public void onLoadingDiss() {

    }

    @Override
    public void onGetSmsSuccess() {

    }

    @Override
    public void onCheckSuccess() {

    }

    @Override
    public void onCheckUserSuccess() {

    }

    @Override
    public void onCheckNewPhoneSuccess() {

    }

}
