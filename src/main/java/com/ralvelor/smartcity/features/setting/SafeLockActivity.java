/*
 * Lets the user choose one of three lock modes (0, 1, 2) and turn fingerprint and gesture
 * unlocking on or off, storing the choice in PreferenceUtils under current_type,
 * is_open_fingerprint and is_open_gesture. Touches on the two switches and clicks on the mode
 * cards open dialogs or ARouter screens that verify the user. Their outcomes return through dialog
 * callbacks or onActivityResult, which write the preferences and call changeSelectItem to redraw.
 * The stored values, not the widgets, hold the state: onResume rereads current_type, and the
 * switches are only set from code. Several disable paths drop current_type to 0 when the other
 * unlock method is also off.
 */
package com.ralvelor.smartcity.features.setting;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.hardware.fingerprint.FingerprintManagerCompat;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralvelor.platform.base_component.utils.PreferenceUtils;
import com.ralvelor.smartcity.AppApplication;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.base.BaseMvpActivity;
import com.ralvelor.smartcity.features.setting.presenter.SafePresenter;
import com.ralvelor.smartcity.features.setting.view.ISafeView;
import com.ralvelor.smartcity.view.CheckPasswordDialog;
import com.ralvelor.smartcity.view.CustomToast;
import com.ralvelor.smartcity.view.FingerprintDialog;

@Route(path = "/ui/safe_lock")
public class SafeLockActivity extends BaseMvpActivity<ISafeView, SafePresenter> implements ISafeView {

    /**
     * Clickable card for mode 0; ll_lock_2 and ll_lock_3 are the cards for modes 1 and 2, and each
     * fl_lock frame shows selection through its stroke color.
     */
    @BindView(R.id.ll_lock_1)
    LinearLayout ll_lock_1;
    @BindView(R.id.fl_lock_1)
    RoundFrameLayout fl_lock_1;
    @BindView(R.id.ll_lock_2)
    LinearLayout ll_lock_2;
    @BindView(R.id.fl_lock_2)
    RoundFrameLayout fl_lock_2;
    @BindView(R.id.ll_lock_3)
    LinearLayout ll_lock_3;
    @BindView(R.id.fl_lock_3)
    RoundFrameLayout fl_lock_3;
    @BindView(R.id.ll_bottom)
    LinearLayout ll_bottom;
    /**
     * Bubble whose background and text changeSelectItem swaps to match the chosen mode.
     */
    @BindView(R.id.tv_qipao)
    TextView tv_qipao;
    /**
     * Card labels; the selected one gets the highlight fill, the select-colored text and the
     * ic_select_lock icon.
     */
    @BindView(R.id.rtv_lock_1)
    RoundTextView rtv_lock_1;
    @BindView(R.id.rtv_lock_2)
    RoundTextView rtv_lock_2;
    @BindView(R.id.rtv_lock_3)
    RoundTextView rtv_lock_3;
    @BindView(R.id.finger_pwd_switch)
    SwitchButton fingerprintPwdSwitch;
    /**
     * Shown only when initFingerprint finds API 23 or later with fingerprint hardware.
     */
    @BindView(R.id.rl_fingerprint)
    RelativeLayout rl_fingerprint;
    @BindView(R.id.rl_gesture)
    RelativeLayout rl_gesture;
    /**
     * Row for changing the gesture pattern, visible only while is_open_gesture is true.
     */
    @BindView(R.id.rl_gesture_change)
    RelativeLayout rl_gesture_change;
    @BindView(R.id.gesture_pwd_switch)
    SwitchButton gesturePwdSwitch;

    /**
     * Supplies the presenter to BaseMvpActivity; nothing in this class calls its methods.
     */
    @Override
    public SafePresenter createPrenter() {
        return new SafePresenter();
    }

    @Override
    protected int provideLayoutResourceID() {
        return R.layout.activity_safe_lock;
    }

    @Override
    protected void initializeViewsAndData() {
        //初始化标题
        provideNormalToobar();
        setTitle("安全设置");
        getToolbarHelper().enableBack(this);
        // Decides whether the fingerprint row is shown before any handlers are attached.
        initFingerprint();
        // The three mode cards and the change-gesture row send their clicks to dealClickAction.
        setSomeOnClickListeners(ll_lock_1, ll_lock_2, ll_lock_3, rl_gesture_change);

        //指纹开启状态设置
        fingerprintPwdSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Reacting only on ACTION_UP and always returning true consumes every touch, so
                // the SwitchButton never flips itself; its checked state changes only through
                // setChecked in the branches and callbacks below.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        // The stored flag, not the switch's look, decides whether this tap asks to
                        // disable or to enable fingerprint unlock.
                        boolean isOpenFingerprint = PreferenceUtils.getBoolean("is_open_fingerprint", false);
                        //若指纹功能已经打开
                        if (isOpenFingerprint) {
                            //判断是否录入指纹
                            if (!FingerprintManagerCompat.from(AppApplication.getAppApplication()).hasEnrolledFingerprints()) {
                                // With no enrolled fingerprint the flag and switch are forced off
                                // and break skips the dialog.
                                CustomToast.showToast(SafeLockActivity.this, "未检测到设备录入指纹");
                                fingerprintPwdSwitch.setChecked(false);
                                PreferenceUtils.putBoolean("is_open_fingerprint", false);
                                break;
                            }
                            // Disabling path: the fingerprint dialog verifies the user, and on
                            // success the flag and switch go off. If gesture is also off,
                            // current_type falls back to 0, so modes 1 and 2 are not left selected
                            // with no unlock method.
                            new FingerprintDialog(SafeLockActivity.this, new FingerprintDialog.IOnOpenStatus() {
                                @Override
                                public void openSuccess() {
                                    PreferenceUtils.putBoolean("is_open_fingerprint", false);
                                    fingerprintPwdSwitch.setChecked(false);
                                    boolean isOpenGesture = PreferenceUtils.getBoolean("is_open_gesture", false);
                                    if (!isOpenGesture) {
                                        PreferenceUtils.putInt("current_type", 0);
                                        changeSelectItem(0);
                                    }
                                }

                                @Override
                                public void openFailed() {
                                    // A failed fingerprint check offers CheckPasswordDialog
                                    // instead; confirming runs the same disable steps as
                                    // openSuccess, and cancelling leaves everything unchanged.
                                    final CheckPasswordDialog dialog0 = new CheckPasswordDialog(SafeLockActivity.this, new CheckPasswordDialog.IOnButtonClickListener() {
                                        @Override
                                        public void onCancelClick() {
                                        }

                                        @Override
                                        public void onSureClick() {
                                            PreferenceUtils.putBoolean("is_open_fingerprint", false);
                                            fingerprintPwdSwitch.setChecked(false);
                                            boolean isOpenGesture = PreferenceUtils.getBoolean("is_open_gesture", false);
                                            if (!isOpenGesture) {
                                                PreferenceUtils.putInt("current_type", 0);
                                                changeSelectItem(0);
                                            }
                                        }
                                    });
                                    dialog0.show();
                                }

                                // Cancelling the dialog leaves the flag and the switch as they
                                // were.
                                @Override
                                public void openCancel() {
                                }
                            }).show();
                        } else {
                            //判断是否录入指纹
                            if (!FingerprintManagerCompat.from(AppApplication.getAppApplication()).hasEnrolledFingerprints()) {
                                CustomToast.showToast(SafeLockActivity.this, "未检测到设备录入指纹");
                                fingerprintPwdSwitch.setChecked(false);
                                PreferenceUtils.putBoolean("is_open_fingerprint", false);
                                break;
                            }

                            // Enabling path: only a successful scan sets the flag and the switch;
                            // a failure just shows a toast.
                            new FingerprintDialog(SafeLockActivity.this, new FingerprintDialog.IOnOpenStatus() {
                                @Override
                                public void openSuccess() {
                                    PreferenceUtils.putBoolean("is_open_fingerprint", true);
                                    fingerprintPwdSwitch.setChecked(true);
                                }

                                @Override
                                public void openFailed() {
                                    CustomToast.showToast(SafeLockActivity.this, "请稍后再试");
                                }

                                @Override
                                public void openCancel() {
                                }
                            }).show();
                        }
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });
        //手势开启状态设置
        gesturePwdSwitch.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Acts on ACTION_UP and always consumes the touch, like the fingerprint switch, so
                // the gesture switch only changes when onActivityResult answers.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_UP: {
                        boolean isOpen = PreferenceUtils.getBoolean("is_open_gesture", false);
                        //若手势功能已经打开
                        if (isOpen) {
                            // Gesture is on: ask for the current pattern with type "3" under
                            // request 10001, which onActivityResult uses for the disable flow.
                            Postcard postcard = ARouter.getInstance().build("/ui/gestureunlock")
                                    .withString("type", "3");
                            postcard.navigation(SafeLockActivity.this, 10001);
                        } else {
                            // Gesture is off: open the pattern setup screen under request 10000;
                            // only a matching result turns the flag on.
                            Postcard postcard = ARouter.getInstance().build("/ui/gesture");
                            postcard.navigation(SafeLockActivity.this, 10000);
                        }
                        break;
                    }
                    default:
                        break;
                }
                return true;
            }
        });
    }

    @Override
    public void onResume() {
        // Runs on every return to the screen, so results written by other screens show up. For
        // example, a stored current_type of 2 redraws card 3 as selected.
        super.onResume();
        //获取当前position
        int position = PreferenceUtils.getInt("current_type", 0);
        changeSelectItem(position);
        //判断是否录入指纹
        if (!FingerprintManagerCompat.from(AppApplication.getAppApplication()).hasEnrolledFingerprints()) {
            CustomToast.showToast(SafeLockActivity.this, "未检测到设备录入指纹");
            fingerprintPwdSwitch.setChecked(false);
            PreferenceUtils.putBoolean("is_open_fingerprint", false);
        }
    }

    @Override
    protected void dealClickAction(View v) {
        // Shared by all branches; each branch builds its own route before navigating.
        Postcard postcard = null;
        switch (v.getId()) {
            // Each mode card follows one pattern: tapping the mode already stored returns at once.
            // Otherwise it requires verification, by fingerprint if enabled, else by gesture if
            // enabled, both with type "4". greenChannel skips ARouter interceptors. The request
            // code (20201, 20202, 20203) carries the target mode (0, 1, 2) into onActivityResult.
            // If neither method is on, the mode switches at once.
            case R.id.ll_lock_1: {
                int currentType = PreferenceUtils.getInt("current_type", 0);
                if (currentType == 0) {
                    return;
                }

                // Fingerprint is checked first, so with both methods on the gesture screen is
                // never used here.
                boolean isOpenFingerprint = PreferenceUtils.getBoolean("is_open_fingerprint", false);
                if (isOpenFingerprint) {
                    postcard = ARouter.getInstance().build("/ui/check_fringerprint")
                            .greenChannel()
                            .withString("type", "4");
                    postcard.navigation(SafeLockActivity.this, 20201);
                    break;
                }

                boolean isOpenGesture = PreferenceUtils.getBoolean("is_open_gesture", false);
                if (isOpenGesture) {
                    postcard = ARouter.getInstance().build("/ui/gestureunlock")
                            .greenChannel()
                            .withString("type", "4");
                    postcard.navigation(SafeLockActivity.this, 20201);
                    break;
                }

                // No unlock method is enabled, so switching to mode 0 needs no verification.
                PreferenceUtils.putInt("current_type", 0);
                changeSelectItem(0);
                break;
            }
            // Example: current_type 1 is stored, fingerprint is off and gesture is on. Tapping
            // card 3 opens /ui/gestureunlock under 20203, and a returned isCheck of true sets
            // current_type to 2.
            case R.id.ll_lock_2: {
                int currentType = PreferenceUtils.getInt("current_type", 0);
                if (currentType == 1) {
                    return;
                }

                boolean isOpenFingerprint = PreferenceUtils.getBoolean("is_open_fingerprint", false);
                if (isOpenFingerprint) {
                    postcard = ARouter.getInstance().build("/ui/check_fringerprint")
                            .greenChannel()
                            .withString("type", "4");
                    postcard.navigation(SafeLockActivity.this, 20202);
                    break;
                }

                boolean isOpenGesture = PreferenceUtils.getBoolean("is_open_gesture", false);
                if (isOpenGesture) {
                    postcard = ARouter.getInstance().build("/ui/gestureunlock")
                            .greenChannel()
                            .withString("type", "4");
                    postcard.navigation(SafeLockActivity.this, 20202);
                    break;
                }

                PreferenceUtils.putInt("current_type", 1);
                changeSelectItem(1);
                break;
            }
            case R.id.ll_lock_3: {
                int currentType = PreferenceUtils.getInt("current_type", 0);
                if (currentType == 2) {
                    return;
                }

                boolean isOpenFingerprint = PreferenceUtils.getBoolean("is_open_fingerprint", false);
                if (isOpenFingerprint) {
                    postcard = ARouter.getInstance().build("/ui/check_fringerprint")
                            .greenChannel()
                            .withString("type", "4");
                    postcard.navigation(SafeLockActivity.this, 20203);
                    break;
                }

                boolean isOpenGesture = PreferenceUtils.getBoolean("is_open_gesture", false);
                if (isOpenGesture) {
                    postcard = ARouter.getInstance().build("/ui/gestureunlock")
                            .greenChannel()
                            .withString("type", "4");
                    postcard.navigation(SafeLockActivity.this, 20203);
                    break;
                }

                PreferenceUtils.putInt("current_type", 2);
                changeSelectItem(2);
                break;
            }
            case R.id.rl_gesture_change: {
                // Changing the pattern first verifies the current gesture with type "2"; a 1003
                // result then asks for the password before opening setup.
                postcard = ARouter.getInstance().build("/ui/gestureunlock")
                        .withString("type", "2");
                postcard.navigation(SafeLockActivity.this, 1003);
                break;
            }
            default:
                break;
        }
    }

    /**
     * 切换布局样式
     */
    private void changeSelectItem(int position) {
        // Redraws all three cards for the given position. The chosen card gets selectColor stroke
        // and fill, selectTextColor text and the lock icon. The others get normalColor stroke, a
        // selectTextColor fill and normalTextColor text. Any value other than 0 or 1 takes the
        // last branch and is drawn as mode 2.
        int selectColor = getResources().getColor(R.color.color_text_important_bule);
        int normalColor = getResources().getColor(R.color.color_divide);
        int selectTextColor = getResources().getColor(R.color.color_text_white);
        int normalTextColor = getResources().getColor(R.color.color_text_main);

        if (position == 0) {
            fl_lock_1.getDelegate().setStrokeColor(selectColor);
            fl_lock_2.getDelegate().setStrokeColor(normalColor);
            fl_lock_3.getDelegate().setStrokeColor(normalColor);

            // setCompoundDrawables uses the drawable's existing bounds, so without setBounds the
            // icon would be drawn at zero size.
            Drawable drawableSelect = getResources().getDrawable(R.drawable.ic_select_lock);
            drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());

            Drawable drawableUnSelect = getResources().getDrawable(R.drawable.ic_select_unlock);
            drawableUnSelect.setBounds(0, 0, drawableUnSelect.getMinimumWidth(), drawableUnSelect.getMinimumHeight());

            rtv_lock_1.getDelegate().setBackgroundColor(selectColor);
            rtv_lock_1.setTextColor(selectTextColor);
            rtv_lock_1.setCompoundDrawables(drawableSelect, null, null, null);

            rtv_lock_2.getDelegate().setBackgroundColor(selectTextColor);
            rtv_lock_2.setTextColor(normalTextColor);
            rtv_lock_2.setCompoundDrawables(drawableUnSelect, null, null, null);

            rtv_lock_3.getDelegate().setBackgroundColor(selectTextColor);
            rtv_lock_3.setTextColor(normalTextColor);
            rtv_lock_3.setCompoundDrawables(drawableUnSelect, null, null, null);

            // Mode 0 hides ll_bottom and, further down, skips syncing the switches.
            tv_qipao.setBackground(getResources().getDrawable(R.drawable.ic_qipao_left));
            tv_qipao.setText("启动人民数保时无需验证指纹/手势");
            ll_bottom.setVisibility(View.GONE);
        } else if (position == 1) {
            fl_lock_1.getDelegate().setStrokeColor(normalColor);
            fl_lock_2.getDelegate().setStrokeColor(selectColor);
            fl_lock_3.getDelegate().setStrokeColor(normalColor);

            Drawable drawableSelect = getResources().getDrawable(R.drawable.ic_select_lock);
            drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());

            Drawable drawableUnSelect = getResources().getDrawable(R.drawable.ic_select_unlock);
            drawableUnSelect.setBounds(0, 0, drawableUnSelect.getMinimumWidth(), drawableUnSelect.getMinimumHeight());

            rtv_lock_1.getDelegate().setBackgroundColor(selectTextColor);
            rtv_lock_1.setTextColor(normalTextColor);
            rtv_lock_1.setCompoundDrawables(drawableUnSelect, null, null, null);

            rtv_lock_2.getDelegate().setBackgroundColor(selectColor);
            rtv_lock_2.setTextColor(selectTextColor);
            rtv_lock_2.setCompoundDrawables(drawableSelect, null, null, null);

            rtv_lock_3.getDelegate().setBackgroundColor(selectTextColor);
            rtv_lock_3.setTextColor(normalTextColor);
            rtv_lock_3.setCompoundDrawables(drawableUnSelect, null, null, null);

            // Modes 1 and 2 show ll_bottom and differ only in the highlighted card and the
            // bubble's background and text.
            tv_qipao.setBackground(getResources().getDrawable(R.drawable.ic_qipao_center));
            tv_qipao.setText("离开5分钟后再进入，需要使用指纹/手势解锁");
            ll_bottom.setVisibility(View.VISIBLE);
        } else {
            fl_lock_1.getDelegate().setStrokeColor(normalColor);
            fl_lock_2.getDelegate().setStrokeColor(normalColor);
            fl_lock_3.getDelegate().setStrokeColor(selectColor);

            Drawable drawableSelect = getResources().getDrawable(R.drawable.ic_select_lock);
            drawableSelect.setBounds(0, 0, drawableSelect.getMinimumWidth(), drawableSelect.getMinimumHeight());

            Drawable drawableUnSelect = getResources().getDrawable(R.drawable.ic_select_unlock);
            drawableUnSelect.setBounds(0, 0, drawableUnSelect.getMinimumWidth(), drawableUnSelect.getMinimumHeight());

            rtv_lock_1.getDelegate().setBackgroundColor(selectTextColor);
            rtv_lock_1.setTextColor(normalTextColor);
            rtv_lock_1.setCompoundDrawables(drawableUnSelect, null, null, null);

            rtv_lock_2.getDelegate().setBackgroundColor(selectTextColor);
            rtv_lock_2.setTextColor(normalTextColor);
            rtv_lock_2.setCompoundDrawables(drawableUnSelect, null, null, null);

            rtv_lock_3.getDelegate().setBackgroundColor(selectColor);
            rtv_lock_3.setTextColor(selectTextColor);
            rtv_lock_3.setCompoundDrawables(drawableSelect, null, null, null);

            tv_qipao.setBackground(getResources().getDrawable(R.drawable.ic_qipao_right));
            tv_qipao.setText("访问公积金、不动产、隐私数据时使用指纹/手势解锁");
            ll_bottom.setVisibility(View.VISIBLE);
        }

        // For modes 1 and 2, the switches and the change-gesture row are set from the stored
        // flags, which keeps the widgets in line after any flow that changed the preferences.
        if(position != 0){
            boolean isOpenGesture = PreferenceUtils.getBoolean("is_open_gesture", false);
            if(isOpenGesture){
                gesturePwdSwitch.setChecked(true);
                rl_gesture_change.setVisibility(View.VISIBLE);
            }else{
                gesturePwdSwitch.setChecked(false);
                rl_gesture_change.setVisibility(View.GONE);
            }

            boolean isOpenFingerprint = PreferenceUtils.getBoolean("is_open_fingerprint", false);
            if(isOpenFingerprint){
                fingerprintPwdSwitch.setChecked(true);
            }else{
                fingerprintPwdSwitch.setChecked(false);
            }
        }
    }

    /**
     * 初始化指纹
     */
    private void initFingerprint() {
        // The fingerprint row is shown only on API 23 (M) or later with hardware detected;
        // otherwise it is hidden, but the switch's touch handler is still attached.
        FingerprintManagerCompat fingerprintManagerCompat = FingerprintManagerCompat.from(AppApplication.getAppApplication());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && fingerprintManagerCompat.isHardwareDetected()) {
            rl_fingerprint.setVisibility(View.VISIBLE);
        } else {
            //隐藏指纹布局
            rl_fingerprint.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Dispatches on the pair of request and result code; any pair not listed below, such as a
        // back press, changes nothing.
        super.onActivityResult(requestCode, resultCode, data);
        // Pattern setup succeeded, so gesture unlock is turned on and the change row appears.
        if (requestCode == 10000 && resultCode == 10000) {
            PreferenceUtils.putBoolean("is_open_gesture", true);
            rl_gesture_change.setVisibility(View.VISIBLE);
            gesturePwdSwitch.setChecked(true);
        } else if (requestCode == 10001 && resultCode == 1004) {
            if (data != null && data.getBooleanExtra("isCheck", false)) {
                boolean isOpenFingerprint = PreferenceUtils.getBoolean("is_open_fingerprint", false);
                if(!isOpenFingerprint){
                    PreferenceUtils.putInt("current_type", 0);
                    changeSelectItem(0);
                }
            } else {
                final CheckPasswordDialog dialog = new CheckPasswordDialog(this, new CheckPasswordDialog.IOnButtonClickListener() {
                    @Override
                    public void onCancelClick() {
                    }

                    @Override
                    public void onSureClick() {
                        // Confirmed password turns gesture off; with fingerprint also off the mode
                        // falls back to 0.
                        PreferenceUtils.putBoolean("is_open_gesture", false);
                        rl_gesture_change.setVisibility(View.GONE);
                        gesturePwdSwitch.setChecked(false);

                        boolean isOpenFingerprint = PreferenceUtils.getBoolean("is_open_fingerprint", false);
                        if(!isOpenFingerprint){
                            PreferenceUtils.putInt("current_type", 0);
                            changeSelectItem(0);
                        }
                    }
                });
                dialog.show();
            }
        } else if (requestCode == 1003 && resultCode == 1003) {
            // Change-pattern flow: after the password is confirmed, the setup screen opens with no
            // request code, so its result never reaches this method and is_open_gesture is not
            // changed here.
            final CheckPasswordDialog dialog = new CheckPasswordDialog(this, new CheckPasswordDialog.IOnButtonClickListener() {
                @Override
                public void onCancelClick() {
                }

                @Override
                public void onSureClick() {
                    ARouter.getInstance().build("/ui/gesture").navigation();
                }
            });
            dialog.show();
        } else if(requestCode == 20201 && resultCode == 40001) {
            if (data != null) {
                boolean isCheck = data.getBooleanExtra("isCheck", false);
                if (isCheck) {
                    PreferenceUtils.putBoolean("is_open_fingerprint", false);
                    PreferenceUtils.putBoolean("is_open_gesture", false);
                    PreferenceUtils.putInt("current_type", 0);
                    changeSelectItem(0);

                }
            }
        } else if(requestCode == 20201 && resultCode == 40002) {
            if (data != null) {
                boolean isCheck = data.getBooleanExtra("isCheck", false);
                if (isCheck) {
                    PreferenceUtils.putBoolean("is_open_fingerprint", false);
                    PreferenceUtils.putBoolean("is_open_gesture", false);
                    PreferenceUtils.putInt("current_type", 0);
                    changeSelectItem(0);

                }
            }
        } else if(requestCode == 20202 && resultCode == 40001) {
            if (data != null) {
                boolean isCheck = data.getBooleanExtra("isCheck", false);
                if (isCheck) {
                    PreferenceUtils.putInt("current_type", 1);
                    changeSelectItem(1);
                }
            }
        } else if(requestCode == 20202 && resultCode == 40002) {
            if (data != null) {
                boolean isCheck = data.getBooleanExtra("isCheck", false);
                if (isCheck) {
                    PreferenceUtils.putInt("current_type", 1);
                    changeSelectItem(1);
                }
            }
        } else if(requestCode == 20203 && resultCode == 40001) {
            if (data != null) {
                boolean isCheck = data.getBooleanExtra("isCheck", false);
                if (isCheck) {
                    PreferenceUtils.putInt("current_type", 2);
                    changeSelectItem(2);
                }
            }
        } else if(requestCode == 20203 && resultCode == 40002) {
            if (data != null) {
                boolean isCheck = data.getBooleanExtra("isCheck", false);
                if (isCheck) {
                    PreferenceUtils.putInt("current_type", 2);
                    changeSelectItem(2);
                }
            }
        }
    }
}
