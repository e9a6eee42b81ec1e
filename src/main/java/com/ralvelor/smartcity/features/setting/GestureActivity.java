/*
 * Screen where the user turns the gesture lock on or off and changes the gesture, with the on/off
 * state kept in the "is_open_gesture" preference. A touch on the switch opens the unlock screen
 * (type "3", request 10001) when the lock is on, or the gesture setup screen (request 10000) when
 * it is off. onActivityResult writes the preference or shows a login-password check, depending on
 * the request/result pair. onResume re-reads the preference, so the switch and the change row
 * always match the stored value, even when another screen changed it.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.GesturePresenter;
import com.ralvelor.smartcity.features.setting.view.IGestureView;
import com.ralvelor.smartcity.view.CheckPasswordDialog;

@Route(path = "/ui/gesture_manager")
public class GestureActivity extends BaseMvpActivity<IGestureView, GesturePresenter> implements IGestureView {
    @BindView(R.id.rl_gesture)
    RelativeLayout rl_gesture;
    @BindView(R.id.rl_gesture_change)
    RelativeLayout rl_gesture_change;
    @BindView(R.id.gesture_pwd_switch)
    SwitchButton gesturePwdSwitch;

    @Override
    public GesturePresenter createPrenter() {
        return new GesturePresenter();
    }

    @Override
    protected void initializeViewsAndData() {
        provideNormalToobar();
        setTitle("手势密码设置");
        getToolbarHelper().enableBack(this);
        setSomeOnClickListeners(rl_gesture_change);
        // Returning true consumes every touch event, so the SwitchButton never toggles itself; its
        // checked state changes only through setChecked calls driven by the preference or by a
        // result.
        gesturePwdSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP:
                        if (PreferenceUtils.getBoolean("is_open_gesture", false)) { //已开启手势密码
                            ARouter.getInstance().build("/ui/gestureunlock").withString("type", "3").navigation(GestureActivity.this, 10001);
                        } else {//未开启手势密码
                            ARouter.getInstance().build("/ui/gesture").navigation(GestureActivity.this, 10000);
                        }
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs after each return from a child screen. The unlock screen with type "3" clears the
        // preference itself on success, so this re-read is what turns the switch off and hides the
        // change row.
        if (PreferenceUtils.getBoolean("is_open_gesture", false)) {
            gesturePwdSwitch.setChecked(true);
            rl_gesture_change.setVisibility(View.VISIBLE);
        } else {
            gesturePwdSwitch.setChecked(false);
            rl_gesture_change.setVisibility(View.GONE);
        }
    }


    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_gesture;
    }


    @Override
    protected void dealClickAction(View v) {
        switch (v.getId()){
            case R.id.rl_gesture_change:
                ARouter.getInstance().build("/ui/gestureunlock").withString("type", "2").navigation(this, 1003);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Setup screen reported success with result code 10000: the preference is stored first,
        // then the views are updated to match.
        if (requestCode == 10000 && resultCode == 10000) {//开启手势密码
            PreferenceUtils.putBoolean("is_open_gesture", true);
            rl_gesture_change.setVisibility(View.VISIBLE);
            gesturePwdSwitch.setChecked(true);
        } else if (requestCode == 10001 && resultCode == 1004) {//关闭手势密码
            CheckPasswordDialog mPasswordDialog = new CheckPasswordDialog(this, new CheckPasswordDialog.IOnButtonClickListener() {
                @Override
                public void onSureClick() {
                    PreferenceUtils.putBoolean("is_open_gesture", false);
                    rl_gesture_change.setVisibility(View.GONE);
                    gesturePwdSwitch.setChecked(false);
                }

                @Override
                public void onCancelClick() {

                }
            });
            mPasswordDialog.show();
        } else if (requestCode == 1003 && resultCode == 1003) {
            CheckPasswordDialog mPasswordDialog = new CheckPasswordDialog(this, new CheckPasswordDialog.IOnButtonClickListener() {
                @Override
                public void onSureClick() {
                    ARouter.getInstance().build("/ui/gesture").navigation();
                }

                @Override
                public void onCancelClick() {

                }
            });
            mPasswordDialog.show();
        }
    }
}
