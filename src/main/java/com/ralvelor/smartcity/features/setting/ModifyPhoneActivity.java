/*
 * Shows the user's current mobile number and the entry point for changing it, plus two support
 * lines that open the phone dialer. The next button routes to the choose page. Of the presenter
 * callbacks from ModifyPhonePresenter, this screen handles login redirects and error toasts.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
 * 修改手机号页面
 */
@Route(path = "/ui/modify_phone")
public class ModifyPhoneActivity extends BaseMvpActivity<IModifyPhoneView,
        ModifyPhonePresenter> implements IModifyPhoneView {
    @BindView(R.id.tv_current_phone)
    TextView tvCurrentPhone;
    @BindView(R.id.tv_12345)
    TextView tv_12345;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_support2)
    TextView tv_support2;
    /**
     * Next-step button; the code names it mOver, while its layout id is rtv_over.
     */
    @BindView(R.id.rtv_over)
    Button mOver;
    @Override
    public ModifyPhonePresenter createPrenter() {
        return new ModifyPhonePresenter();
    }
    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_modify_phone;
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        // Only these three views get click handling; tv_12345 and tvCurrentPhone are display-only.
        setSomeOnClickListeners(mOver, tv_support, tv_support2);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle(R.string.title_modify_phone);
        // The number is shown only when user info exists and its mobile is non-empty; otherwise
        // the current-phone view keeps the text the layout gave it.
        if (PersonInfoUtil.getUserInfo() != null && !TextUtils.isEmpty(PersonInfoUtil.getUserInfo().getMobile())) {
            tvCurrentPhone.setText(PersonInfoUtil.getUserInfo().getMobile());
        }
        // 一半色值
        tv_12345.setText(TextHelper.getSpannable(this, "1 · 2 · 3 · 4 · 5", "1 ·", R.color.colorAccent));
        // 一半颜色
        SpannableString ss = TextHelper.getSpannable(this,
                getString(R.string.modify_phone_support, getString(R.string.modify_phone)),
                getString(R.string.modify_phone), R.color.colorAccent);
        // The support line formats modify_phone_support with the modify_phone string and passes
        // that same string as the part to style; tv_support2 keeps its layout text.
        tv_support.setText(ss);
    }

    @Override
    protected void dealClickAction(View view) {
        switch (view.getId()) {
            case R.id.rtv_over: // 下一步
                // This screen is not finished, so going back from the choose page returns here.
                ARouter.getInstance().build("/ui/modify_phone_choose").navigation();
                break;
            case R.id.tv_support:
                // ACTION_DIAL only opens the dialer with the number filled in and needs no call
                // permission; the number is the same modify_phone string shown in tv_support.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.modify_phone))));
                break;
            case R.id.tv_support2:
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.modify_phone2))));
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadingShow() {
    }

    @Override
    public void onLoadingDiss() {
    }

    @Override
    public void onNeedLogin() {
        // Routes to the login page without finishing this screen.
        ARouter.getInstance().build("/ui/login").navigation();
    }

    @Override
    public void onFailed(String msg) {
        CustomToast.showToast(this, msg);
    }

    @Override
    public void onNetError() {
        // Network errors show a fixed generic message rather than any detail.
        CustomToast.showToast(this, getResources().getString(R.string.unknow_error));
    }

    @Override
    public void onGetSmsSuccess() {
        // 发送短信成功
    }

    @Override
    public void onCheckNewPhoneSuccess() {
        // 校验新手机号成功
    }

    @Override
    public void onCheckSuccess() {
        // 校验短信验证码成功
    }

    @Override
    public void onCheckUserSuccess() {
        // 检查用户名成功
    }

    @Override
    public void onUpdateSuccess() {
        // 更新用户手机号
    }
}
