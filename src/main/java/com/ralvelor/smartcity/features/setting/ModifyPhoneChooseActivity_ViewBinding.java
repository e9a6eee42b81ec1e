/*
 * Connects ModifyPhoneChooseActivity's @BindView fields to the views in its layout and releases
 * them again. The one-argument constructor searches the activity's decor view, so the content view
 * must already be set; the two-argument form searches any given root. unbind drops the target and
 * clears every field the constructor set.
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

public class ModifyPhoneChooseActivity_ViewBinding implements Unbinder {
  private ModifyPhoneChooseActivity target;

  @UiThread
  public ModifyPhoneChooseActivity_ViewBinding(ModifyPhoneChooseActivity target) {
    // The window's decor view is the root of the whole activity view tree, so every layout id can
    // be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneChooseActivity_ViewBinding(ModifyPhoneChooseActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is not under source or the view is not of the given
    // class, and the quoted field name appears in that error.
    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone_tips, "field 'tvCurrentPhone'", TextView.class);
    target.tv_name_tips = Utils.findRequiredViewAsType(source, R.id.tv_name_tips, "field 'tv_name_tips'", TextView.class);
    target.tv_12345 = Utils.findRequiredViewAsType(source, R.id.tv_12345, "field 'tv_12345'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_support2 = Utils.findRequiredViewAsType(source, R.id.tv_support2, "field 'tv_support2'", TextView.class);
    target.rl_idcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'rl_idcard'", RelativeLayout.class);
    target.rl_send_code = Utils.findRequiredViewAsType(source, R.id.rl_send_code, "field 'rl_send_code'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneChooseActivity target = this.target;
    // A second call to unbind fails at once instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so this object no longer holds the activity.
    this.target = null;

    target.tvCurrentPhone = null;
    target.tv_name_tips = null;
    target.tv_12345 = null;
    target.tv_support = null;
    target.tv_support2 = null;
    target.rl_idcard = null;
    target.rl_send_code = null;
  }
}
