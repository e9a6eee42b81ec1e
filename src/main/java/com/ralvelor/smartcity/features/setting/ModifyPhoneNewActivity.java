/*
 * Takes the new mobile number as step 4 of the phone change and checks it before the code step.
 * The next button is enabled only while the field has text. On tap, the number must pass a format
 * check and must differ from the stored mobile; then the presenter checks it.
 * onCheckNewPhoneSuccess opens the code screen at step 5 with that number, so the code check and
 * the binding both happen there.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.uikit.sweetalertdialog.SweetAlertDialog;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.ModifyPhonePresenter;
import com.ralvelor.smartcity.features.setting.view.IModifyPhoneView;
import com.ralvelor.smartcity.utils.CheckStringUtils;
import com.ralvelor.smartcity.utils.TextHelper;
import com.ralvelor.smartcity.view.CustomToast;

@Route(path = "/ui/modify_phone_new")
public class ModifyPhoneNewActivity extends BaseMvpActivity<IModifyPhoneView, ModifyPhonePresenter> implements IModifyPhoneView {

    @BindView(R.id.tv_12345)
    TextView tv_12345;
    @BindView(R.id.tv_support)
    TextView tv_support;
    @BindView(R.id.tv_support2)
    TextView tv_support2;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.rtv_next)
    Button rtv_next;

    /**
     * Created in initUI; the loading callbacks null-check it.
     */
    private SweetAlertDialog loading;

    @Override
    public ModifyPhonePresenter createPrenter() {
        return new ModifyPhonePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_modify_phone_new;
    }

    @Override
    protected void initializeViewsAndData() {
        initUI();
        setSomeOnClickListeners(tv_support, tv_support2, rtv_next);
    }

    private void initUI() {
        provideNormalToobar();
        getToolbarHelper().enableBack(this);
        setTitle("修改手机号");
        loading = new SweetAlertDialog(this, SweetAlertDialog.PROGRESS_TYPE);

        // This screen is step 4, so "4 ·" is the part of the step strip that gets coloured.
        tv_12345.setText(TextHelper.getSpannable(this, "1 · 2 · 3 · 4 · 5", "4 ·", R.color.colorAccent));

        tv_support.setText(TextHelper.getSpannable(this, getString(R.string.modify_phone_support, getString(R.string.modify_phone)), getString(R.string.modify_phone), R.color.colorAccent));
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text, even only spaces, enables the button; the format is checked
                // only on tap.
                if (!TextUtils.isEmpty(et_account.getText().toString()))
                    rtv_next.setEnabled(true);
                else
                    rtv_next.setEnabled(false);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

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
            case R.id.rtv_next:
                // The trimmed text must pass CheckStringUtils.checkPhoneNum; if it fails,
                // tips_phone is shown and no request is made.
                if (!CheckStringUtils.checkPhoneNum(et_account.getText().toString().trim())) {
                    CustomToast.showToast(this, getResources().getString(R.string.tips_phone));
                    return;
                }
                // A number equal to the stored mobile is refused; the comparison uses the trimmed
                // text.
                if (et_account.getText().toString().trim().equals(PersonInfoUtil.getUserInfo().getMobile())) {
                    CustomToast.showToast(this, "新手机号不能与原手机一致");
                    return;
                }
                // onCheckNewPhoneSuccess reads the field again, so text edited after this call is
                // what gets passed on.
                getPresenter().checkPhone(et_account.getText().toString().trim());

                break;
        }
    }

    @Override
    public void onUpdateSuccess() {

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
        if (loading != null)
            loading.show();

    }

    @Override
    public void onLoadingDiss() {
        // Dismissal waits 500 ms on a Handler for the calling thread's looper, so even a quick
        // reply leaves the dialog visible briefly.
        if (loading != null)
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    loading.dismiss();
                }
            }, 500);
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
        // Step 5 tells the code screen that a passed check should bind this number instead of
        // asking for a new one.
        ARouter.getInstance().build("/ui/modify_phone_code")
                .withString("phoneNum", et_account.getText().toString().trim())
                .withInt("currentStep", 5)
                .navigation();
    }
}
