/*
 * Finds the three GestureActivity views by id inside a root view and assigns them to the
 * activity's fields. unbind nulls those fields again. A second unbind throws, because target is
 * already null.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.kyleduo.switchbutton.SwitchButton;
import com.ralvelor.smartcity.R;

public class GestureActivity_ViewBinding implements Unbinder {
  private GestureActivity target;

  @UiThread
  public GestureActivity_ViewBinding(GestureActivity target) {
    // With no explicit root, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureActivity_ViewBinding(GestureActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing from the layout or the view has another type, so the
    // layout and the field types must agree.
    target.rl_gesture = Utils.findRequiredViewAsType(source, R.id.rl_gesture, "field 'rl_gesture'", RelativeLayout.class);
    target.rl_gesture_change = Utils.findRequiredViewAsType(source, R.id.rl_gesture_change, "field 'rl_gesture_change'", RelativeLayout.class);
    target.gesturePwdSwitch = Utils.findRequiredViewAsType(source, R.id.gesture_pwd_switch, "field 'gesturePwdSwitch'", SwitchButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_gesture = null;
    target.rl_gesture_change = null;
    target.gesturePwdSwitch = null;
  }
}
