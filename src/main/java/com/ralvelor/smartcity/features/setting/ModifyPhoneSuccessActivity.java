/*
 * Shows the last step of the phone change: a toolbar with a title, two support links that open the
 * dialer, and a button that leaves the screen. The toolbar back icon, the system back key and the
 * button all end in onBackPressed. That method opens the /ui/safe route and closes this activity.
 * It implements the shared phone-change view callbacks, but only the login, failure and
 * network-error callbacks do anything here.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ModifyPhonePresenter;
import com.ralvelor.smartcity.features.setting.view.IModifyPhoneView;
import com.ralvelor.smartcity.utils.TextHelper;
import com.ralvelor.smartcity.view.CustomToast;

@Route(path = "/ui/modify_phone_success")
public class ModifyPhoneSuccessActivity extends BaseMvpActivity<IModifyPhoneView, ModifyPhonePresenter>
        implements IModifyPhoneView {

    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_support2)
    TextView tv_support2;
    @BindView(R.id.rtv_next)
    Button rtv_next;

    @Override
    public ModifyPhonePresenter createPrenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_modify_phone_success;
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        // dealClickAction handles the ids of exactly these three views.
        setSomeOnClickListeners(tv_support, tv_support2, rtv_next);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().initToolbarLeftIb(R.drawable.back_black, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        setTitle("修改手机号");

        // The same phone string is inserted into the support text and also passed as the part to
        // mark in colorAccent. tv_support2 gets no text here, so it shows what the layout gives
        // it.
        tv_support.setText(TextHelper.getSpannable(this,
                getString(R.string.modify_phone_support, getString(R.string.modify_phone)),
                getString(R.string.modify_phone), R.color.colorAccent));
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {
            case R.id.tv_support:
                // ACTION_DIAL only opens the dialer with the number filled in. It does not place
                // the call.
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.modify_phone))));
                break;
            case R.id.tv_support2:
                startActivity(new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + getString(R.string.modify_phone2))));
                break;
            case R.id.rtv_next:
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // This replaces the default back behaviour. Instead of returning to the previous screen,
        // it opens the /ui/safe route and finishes this activity.
        ARouter.getInstance().build("/ui/safe").navigation();
        finish();
    }

    /**
     * 需要登录
     */
    @Override
    public void onNeedLogin() {
        // This opens the login route but leaves this activity running.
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

    /**
     * This screen starts no loading, so this callback and the ones below do nothing.
     */
    @Override
    public void onLoadingShow() {

    }


    @Override
    public void onCheckUserSuccess() {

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
    public void onCheckNewPhoneSuccess() {

    }

    @Override
    public void onUpdateSuccess() {

    }
}
