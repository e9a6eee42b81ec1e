/*
 * Builds a security settings screen whose rows open other routed screens, shows whether
 * fingerprint and gesture unlock are on, and passes a close signal back to its caller.
 * initializeViewsAndData sets up the toolbar, hides the fingerprint row where it cannot work, and
 * registers click listeners on every row. onResume re-reads the stored toggles each time the
 * screen comes back, so changes made in child screens show at once. dealClickAction routes each
 * click by view id, and onActivityResult finishes this screen when a child opened with request
 * code 1002 returns result 1002.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.umeng.analytics.MobclickAgent;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.UMengEvent;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.SafePresenter;
import com.ralvelor.smartcity.features.setting.view.ISafeView;

@Route(path = "/ui/safe")
public class SafeActivity extends BaseMvpActivity<ISafeView, SafePresenter> implements ISafeView {

    @BindView(R.id.unlock_rl)
    RelativeLayout unlock_rl;

    @BindView(R.id.rl_modify_psw)
    RelativeLayout rl_modify_psw;

    @BindView(R.id.rl_fingerprint)
    RelativeLayout rl_fingerprint;

    @BindView(R.id.gesture_rl)
    RelativeLayout gesture_rl;

    @BindView(R.id.rl_login_history)
    RelativeLayout rl_login_history;

    @BindView(R.id.rl_cancel_account)
    RelativeLayout rl_cancel_account;

    @BindView(R.id.tv_finger_des)
    TextView tv_finger_des;

    @BindView(R.id.tv_gesture_des)
    TextView tv_gesture_des;

    @BindView(R.id.rl_modify_phone)
    RelativeLayout rlModifyPhone;


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_safe;
    }

    @Override
    public SafePresenter createPrenter() {
        return new SafePresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("安全设置");
        getToolbarHelper().enableBack(this);
        initFingerprint();

        // Each row listed here is handled by id in dealClickAction, so a new row must be added in
        // both places or its taps do nothing.
        setSomeOnClickListeners(rl_modify_psw, rl_fingerprint, gesture_rl, rl_login_history, rl_cancel_account, unlock_rl, rlModifyPhone);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Fingerprint unlock cannot stay enabled once no fingerprints are enrolled
        if (!FingerprintManagerCompat.from(AppApplication.getAppApplication()).hasEnrolledFingerprints()) {
            // Writing false here means the label below shows the disabled text even if the user
            // had turned fingerprint unlock on before removing all fingerprints.
            PreferenceUtils.putBoolean("is_open_fingerprint", false);
        }

        // Both labels are read from boolean preferences that default to false, so a key that was
        // never written shows the disabled text.
        if (PreferenceUtils.getBoolean("is_open_fingerprint", false))
            tv_finger_des.setText("已启用");
        else
            tv_finger_des.setText("未启用");

        if (PreferenceUtils.getBoolean("is_open_gesture", false))
            tv_gesture_des.setText("已启用");
        else
            tv_gesture_des.setText("未启用");
    }

    @Override
    protected void dealClickAction(View view) {
        // An id with no matching case falls through the switch and does nothing.
        switch (view.getId()) {
            case R.id.rl_modify_phone:
                ARouter.getInstance().build("/ui/modify_phone").navigation();
                break;

            case R.id.unlock_rl:
                // Request code 1002 is shared by the lock, cancel-account and password screens;
                // onActivityResult uses it to close this screen when one of them reports 1002.
                ARouter.getInstance().build("/ui/safe_lock").navigation(this, 1002);
                break;

            case R.id.rl_cancel_account:
                ARouter.getInstance().build("/ui/cancel_account").navigation(this, 1002);
                break;

            case R.id.gesture_rl:
                ARouter.getInstance().build("/ui/gesture_manager").navigation();
                break;

            case R.id.rl_fingerprint:
                // Uses request code 1003, which onActivityResult ignores; the fingerprint label is
                // refreshed by onResume instead.
                ARouter.getInstance().build("/ui/fringerprint").navigation(this, 1003);
                break;

            case R.id.rl_login_history:
                ARouter.getInstance().build("/ui/login_history").navigation();
                break;

            case R.id.rl_modify_psw:
                MobclickAgent.onEvent(this, UMengEvent.setting_change_password);
                // Logs an analytics event first, then opens the password screen with the integer
                // extra "type" set to 1.
                ARouter.getInstance().build("/ui/findpwd").withInt("type", 1).navigation(this, 1002);
                break;
        }
    }

    private void initFingerprint() {
        FingerprintManagerCompat mFingerprintManager = FingerprintManagerCompat.from(AppApplication.getAppApplication());

        // Both conditions must hold, so a device below API 23 hides the row even if it has a
        // sensor.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && mFingerprintManager.isHardwareDetected()) {
            rl_fingerprint.setVisibility(View.VISIBLE);

        } else {
            rl_fingerprint.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must be 1002: the fingerprint screen returning 1002 under request 1003 does
        // not close this screen. Setting 1002 before finishing lets this screen's own caller react
        // the same way, so the close can chain up through several screens.
        if (requestCode == 1002 && resultCode == 1002) {
            setResult(1002);
            finish();
        }
    }
}
