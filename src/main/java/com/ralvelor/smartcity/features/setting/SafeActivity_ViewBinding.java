/*
 * Fills the activity's view fields by looking up each view by id under a root view, and clears
 * them again on unbind. The one-argument constructor uses the window's decor view as the root.
 * Each lookup requires the view to exist and have the stated type, and the quoted field name is
 * used in the error message when it does not. After unbind clears the target, a second unbind call
 * throws.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class SafeActivity_ViewBinding implements Unbinder {
  /**
   * Set from binding until unbind; null means the bindings have already been cleared.
   */
  private SafeActivity target;

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target) {
    // The decor view makes the whole window the search root, so this must run after the activity's
    // content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SafeActivity_ViewBinding(SafeActivity target, View source) {
    this.target = target;

    target.unlock_rl = Utils.findRequiredViewAsType(source, R.id.unlock_rl, "field 'unlock_rl'", RelativeLayout.class);
    target.rl_modify_psw = Utils.findRequiredViewAsType(source, R.id.rl_modify_psw, "field 'rl_modify_psw'", RelativeLayout.class);
    target.rl_fingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'rl_fingerprint'", RelativeLayout.class);
    target.gesture_rl = Utils.findRequiredViewAsType(source, R.id.gesture_rl, "field 'gesture_rl'", RelativeLayout.class);
    target.rl_login_history = Utils.findRequiredViewAsType(source, R.id.rl_login_history, "field 'rl_login_history'", RelativeLayout.class);
    target.rl_cancel_account = Utils.findRequiredViewAsType(source, R.id.rl_cancel_account, "field 'rl_cancel_account'", RelativeLayout.class);
    target.tv_finger_des = Utils.findRequiredViewAsType(source, R.id.tv_finger_des, "field 'tv_finger_des'", TextView.class);
    target.tv_gesture_des = Utils.findRequiredViewAsType(source, R.id.tv_gesture_des, "field 'tv_gesture_des'", TextView.class);
    // The field name differs from the id here: rlModifyPhone is bound to R.id.rl_modify_phone.
    target.rlModifyPhone = Utils.findRequiredViewAsType(source, R.id.rl_modify_phone, "field 'rlModifyPhone'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call hits the guard above.
    this.target = null;

    // Nulling each field drops the activity's references to the views; the activity must not touch
    // these fields after unbind.
    target.unlock_rl = null;
    target.rl_modify_psw = null;
    target.rl_fingerprint = null;
    target.gesture_rl = null;
    target.rl_login_history = null;
    target.rl_cancel_account = null;
    target.tv_finger_des = null;
    target.tv_gesture_des = null;
    target.rlModifyPhone = null;
  }
}
