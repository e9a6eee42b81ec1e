/*
 * Sends an SMS code to a phone number, checks the code the user types, and then continues
 * according to the step it was opened for. The number and the step arrive as ARouter extras. At
 * step 3 the current mobile is being checked, and a passed check opens the new-number screen. At
 * step 5 the new number is being checked, and a passed check asks the presenter to bind it;
 * onUpdateSuccess then opens the success screen. A code is requested as soon as the screen is set
 * up, and again on demand. The presenter answers through the IModifyPhoneView callbacks, which
 * toggle a progress dialog, start the resend countdown and show errors.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.VerifyEditText;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.AppConstans;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ModifyPhonePresenter;
import com.ralvelor.smartcity.features.setting.view.IModifyPhoneView;
import com.ralvelor.smartcity.utils.CountDownUtil;
import com.ralvelor.smartcity.utils.TextHelper;
import com.ralvelor.smartcity.view.CustomToast;

@Route(path = "/ui/modify_phone_code")
public class ModifyPhoneCodeActivity extends BaseMvpActivity<IModifyPhoneView, ModifyPhonePresenter> implements IModifyPhoneView {

    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.tv_12345)
    TextView tv_12345;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_support2)
    TextView tv_support2;
    @BindView(R.id.tv_count_code)
    RoundTextView tv_count_code;
    @BindView(R.id.tv_get_code)
    RoundTextView tv_get_code;
    @BindView(R.id.et_code)
    VerifyEditText et_code;
    @BindView(R.id.rtv_next)
    Button rtv_next;

    /**
     * Created in initUI; the loading callbacks null-check it, so a call that comes before initUI
     * does nothing.
     */
    private SweetAlertDialog loading;

    /**
     * Filled from the intent by ARouter; only 3 and 5 lead anywhere in onCheckSuccess.
     */
    @Autowired(name = "currentStep")
    int currentStep;

    /**
     * Must be non-null and at least four characters long, because initUI shows its last four.
     */
    @Autowired(name = "phoneNum")
    String phoneNum;

    @Override
    public ModifyPhonePresenter createPrenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_modify_phone_code;
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        // The next button is enabled by the input-complete listener set in initUI.
        setSomeOnClickListeners(tv_support, tv_support2, tv_get_code, rtv_next);
        et_code.setLineFocusColor(getResources().getColor(R.color.colorAccent));
        // The first code is requested right away, so phoneNum must already hold the injected
        // number when this runs.
        getPresenter().getSmsCode(phoneNum);
        et_code.controllSoftInput(true);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("手机号验证");
        loading = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        // For example, "12345678901" gives "8901"; a string shorter than four characters would
        // make substring throw.
        String last4Num = phoneNum.substring(phoneNum.length() - 4);
        tv_send.setText("已向您的手机" + last4Num + "发送验证码：");

        // This only ever enables the button; nothing here disables it again after the input is
        // edited.
        et_code.setInputCompleteListener(new VerifyEditText.inputCompleteListener() {
            @Override
            public void inputComplete(VerifyEditText view, String content) {
                rtv_next.setEnabled(true);
            }
        });

        // highlight the current step; the last step has no trailing separator
        tv_12345.setText(TextHelper.getSpannable(this, "1 · 2 · 3 · 4 · 5",
                currentStep == 5 ? currentStep + "" : currentStep + " ·",
                R.color.colorAccent));

        // Same hotline text and colouring as on the other phone-change screens.
        tv_support.setText(TextHelper.getSpannable(this, getString(R.string.modify_phone_support, getString(R.string.modify_phone)), getString(R.string.modify_phone), R.color.colorAccent));
    }

    @Override
    protected void dealClickAction(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.tv_support:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.modify_phone)));
                startActivity(intent);
                break;
            case R.id.tv_support2:
                intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + getString(R.string.modify_phone2)));
                startActivity(intent);
                break;

            case R.id.tv_get_code:
                // Requests another code for the same number.
                getPresenter().getSmsCode(phoneNum);
                break;

            case R.id.rtv_next:
                // Only a four-character code is sent; for example, "123" shows tips_code and
                // returns with no request. trim removes only outer spaces, and the untrimmed
                // content is what gets sent.
                if (et_code.getContent().trim().length() != 4) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_code));
                    return;
                }
                getPresenter().checkSmsCode(phoneNum, et_code.getContent());
                break;
        }
    }

    @Override
    public void onUpdateSuccess() {
        // Opens the success screen without finishing this one.
        ARouter.getInstance().build("/ui/modify_phone_success")
                .navigation();
    }

    @Override
    public void onNeedLogin() {
        ARouter.getInstance().build("/ui/login").navigation();
    }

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
        // Null-checked because the dialog is created only in initUI.
        if (loading != null)
            loading.show();

    }

    @Override
    public void onLoadingDiss() {
        if (loading != null)
            loading.dismiss();

    }

    @Override
    public void onGetSmsSuccess() {
        CustomToast.showToast(this, getResources().getString(R.string.sms_push));
        // Each success starts a new CountDownUtil on the count and get-code views, using the
        // shared duration and step constants, and "%s" in the label text is left for it to fill.
        new CountDownUtil(this, tv_count_code, tv_get_code, AppConstans.COUNT_DOWN_TIME, AppConstans.COUNT_DOWN_STEP_TIME, "重新发送(%s)").start();

    }

    @Override
    public void onCheckSuccess() {
        // Step 3 means the current number passed, so the user goes on to enter a new one; step 5
        // means the new number passed, so it is bound to the account.
        if (currentStep == 3) {
            //手机号验证成功
            ARouter.getInstance().build("/ui/modify_phone_new")
                    .navigation();

        } else if (currentStep == 5) {
            //绑定新手机，发送请求
            getPresenter().bindUpdateUseInfo(phoneNum);
        }
    }

    @Override
    public void onCheckUserSuccess() {

    }

    @Override
    public void onCheckNewPhoneSuccess() {

    }


}
