/*
 * Lets the user turn fingerprint unlock on or off, keeping the choice in the boolean preference
 * "is_open_fingerprint" and mirroring it on a switch. A touch listener swallows every event on the
 * switch, so it never flips by itself. On finger release the listener checks the device for
 * enrolled fingerprints and opens a FingerprintDialog, and only the dialog outcome writes the
 * preference and sets the switch. onResume re-reads device enrollment and the preference each time
 * the screen returns, and onActivityResult hands a 1002 result back to the caller.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.FingerprintPresenter;
import com.ralvelor.smartcity.features.setting.view.IFingerprintView;
import com.ralvelor.smartcity.view.CheckPasswordDialog;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.FingerprintDialog;

@Route(path = "/ui/fringerprint")
public class FingerprintActivity extends BaseMvpActivity<IFingerprintView,FingerprintPresenter> implements IFingerprintView {
    /**
     * Bound to the view with id gesture_pwd_switch; its checked state is set from code here, after
     * dialog results and in onResume.
     */
    @BindView(R.id.gesture_pwd_switch)
    SwitchButton fingerprintPwdSwitch;

    @Override
    public FingerprintPresenter createPrenter() {
        return new FingerprintPresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("指纹密码设置");
        getToolbarHelper().enableBack(this);
        setSomeOnClickListeners();

        // Returning true below consumes every touch event, so the switch's own toggle never runs
        // and a tap cannot change its state before the fingerprint check passes.
        fingerprintPwdSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    // Only the release of a touch acts; down and move are consumed without effect,
                    // so a drag that ends on the switch also starts the check.
                    case MotionEvent.ACTION_UP:
                        if (PreferenceUtils.getBoolean("is_open_fingerprint", false)) {//已经开启，关闭指纹
                            // If the fingerprints were removed from the device after enabling,
                            // turning off needs no check: the switch and preference are reset to
                            // off directly.
                            if (!FingerprintManagerCompat.from(AppApplication.getAppApplication()).hasEnrolledFingerprints()) {
                                CustomToast.showToast(FingerprintActivity.this, "未检测到设备录入指纹");
                                fingerprintPwdSwitch.setChecked(false);
                                PreferenceUtils.putBoolean("is_open_fingerprint", false);
                            } else {
                                // A matched fingerprint clears the preference. A failed match
                                // falls back to a password dialog that does the same on confirm.
                                // Cancelling either dialog leaves the setting on.
                                new FingerprintDialog(FingerprintActivity.this, new FingerprintDialog.IOnOpenStatus() {
                                    @Override
                                    public void openSuccess() {
                                        PreferenceUtils.putBoolean("is_open_fingerprint", false);
                                        fingerprintPwdSwitch.setChecked(false);
                                    }

                                    @Override
                                    public void openFailed() {
                                        CheckPasswordDialog dailog = new CheckPasswordDialog(FingerprintActivity.this, new CheckPasswordDialog.IOnButtonClickListener() {
                                            @Override
                                            public void onSureClick() {
                                                PreferenceUtils.putBoolean("is_open_fingerprint", false);
                                                fingerprintPwdSwitch.setChecked(false);
                                            }

                                            @Override
                                            public void onCancelClick() {

                                            }
                                        });
                                        dailog.show();
                                    }

                                    @Override
                                    public void openCancel() {

                                    }
                                }).show();
                            }
                        } else {
                            // Enabling needs at least one enrolled fingerprint; without one the
                            // toast is shown and the state is forced off rather than left as it
                            // was.
                            if (!FingerprintManagerCompat.from(AppApplication.getAppApplication()).hasEnrolledFingerprints()) {
                                CustomToast.showToast(FingerprintActivity.this, "未检测到设备录入指纹");
                                fingerprintPwdSwitch.setChecked(false);
                                PreferenceUtils.putBoolean("is_open_fingerprint", false);
                            } else {
                                // Only a matched fingerprint turns the setting on; a failed match
                                // just shows a retry toast with no password fallback, and cancel
                                // changes nothing.
                                new FingerprintDialog(FingerprintActivity.this, new FingerprintDialog.IOnOpenStatus() {
                                    @Override
                                    public void openSuccess() {
                                        PreferenceUtils.putBoolean("is_open_fingerprint", true);
                                        fingerprintPwdSwitch.setChecked(true);
                                    }

                                    @Override
                                    public void openFailed() {
                                        CustomToast.showToast(FingerprintActivity.this, "请稍后再试");
                                    }

                                    @Override
                                    public void openCancel() {

                                    }
                                }).show();
                            }
                        }

                        break;
                }
                return true;
            }
        });
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_fingerprint;
    }

    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every return to this screen, so fingerprints deleted in system settings while
        // away switch the feature off and clear the stored flag.
        if (!FingerprintManagerCompat.from(AppApplication.getAppApplication()).hasEnrolledFingerprints()) {
            CustomToast.showToast(FingerprintActivity.this, "未检测到设备录入指纹");
            fingerprintPwdSwitch.setChecked(false);
            PreferenceUtils.putBoolean("is_open_fingerprint", false);
        } else {
            //检查 SharedPreferences 是否已开启指纹登录
            if (PreferenceUtils.getBoolean("is_open_fingerprint", false)) {
                fingerprintPwdSwitch.setChecked(true);
            } else {
                fingerprintPwdSwitch.setChecked(false);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only when both request and result code equal 1002 does this screen pass 1002 back to its
        // caller and close; any other result is ignored.
        if (requestCode == 1002 && resultCode == 1002) {
            setResult(1002);
            finish();
        }
    }
}
