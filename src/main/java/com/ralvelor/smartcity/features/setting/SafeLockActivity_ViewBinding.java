/*
 * Connects SafeLockActivity's @BindView fields to the views in its layout through ButterKnife and
 * releases them on unbind. The constructor looks up each field's id under a root view, and unbind
 * clears the same sixteen fields again.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;

public class SafeLockActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null, which also marks the binding as used.
   */
  private SafeLockActivity target;

  @UiThread
  public SafeLockActivity_ViewBinding(SafeLockActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set or
    // the lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeLockActivity_ViewBinding(SafeLockActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.ll_lock_1 = Utils.findRequiredViewAsType(source, R.id.ll_lock_1, "field 'll_lock_1'", LinearLayout.class);
    target.fl_lock_1 = Utils.findRequiredViewAsType(source, R.id.fl_lock_1, "field 'fl_lock_1'", RoundFrameLayout.class);
    target.ll_lock_2 = Utils.findRequiredViewAsType(source, R.id.ll_lock_2, "field 'll_lock_2'", LinearLayout.class);
    target.fl_lock_2 = Utils.findRequiredViewAsType(source, R.id.fl_lock_2, "field 'fl_lock_2'", RoundFrameLayout.class);
    target.ll_lock_3 = Utils.findRequiredViewAsType(source, R.id.ll_lock_3, "field 'll_lock_3'", LinearLayout.class);
    target.fl_lock_3 = Utils.findRequiredViewAsType(source, R.id.fl_lock_3, "field 'fl_lock_3'", RoundFrameLayout.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.tv_qipao = Utils.findRequiredViewAsType(source, R.id.tv_qipao, "field 'tv_qipao'", TextView.class);
    target.rtv_lock_1 = Utils.findRequiredViewAsType(source, R.id.rtv_lock_1, "field 'rtv_lock_1'", RoundTextView.class);
    target.rtv_lock_2 = Utils.findRequiredViewAsType(source, R.id.rtv_lock_2, "field 'rtv_lock_2'", RoundTextView.class);
    target.rtv_lock_3 = Utils.findRequiredViewAsType(source, R.id.rtv_lock_3, "field 'rtv_lock_3'", RoundTextView.class);
    target.fingerprintPwdSwitch = Utils.findRequiredViewAsType(source, R.id.finger_pwd_switch, "field 'fingerprintPwdSwitch'", com.kyleduo.switchbutton.SwitchButton.class);
    target.rl_fingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'rl_fingerprint'", RelativeLayout.class);
    target.rl_gesture = Utils.findRequiredViewAsType(source, R.id.rl_gesture, "field 'rl_gesture'", RelativeLayout.class);
    target.rl_gesture_change = Utils.findRequiredViewAsType(source, R.id.rl_gesture_change, "field 'rl_gesture_change'", RelativeLayout.class);
    target.gesturePwdSwitch = Utils.findRequiredViewAsType(source, R.id.gesture_pwd_switch, "field 'gesturePwdSwitch'", com.kyleduo.switchbutton.SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeLockActivity target = this.target;
    // A second unbind throws, because the first call cleared target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are all null, so any handler or callback that runs
    // later and touches them would fail.
    target.ll_lock_1 = null;
    target.fl_lock_1 = null;
    target.ll_lock_2 = null;
    target.fl_lock_2 = null;
    target.ll_lock_3 = null;
    target.fl_lock_3 = null;
    target.ll_bottom = null;
    target.tv_qipao = null;
    target.rtv_lock_1 = null;
    target.rtv_lock_2 = null;
    target.rtv_lock_3 = null;
    target.fingerprintPwdSwitch = null;
    target.rl_fingerprint = null;
    target.rl_gesture = null;
    target.rl_gesture_change = null;
    target.gesturePwdSwitch = null;
  }
}
