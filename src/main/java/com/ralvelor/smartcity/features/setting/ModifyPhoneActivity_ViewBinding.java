/*
 * Binds ModifyPhoneActivity's five fields to their views by id and clears them on unbind. A
 * missing or mistyped view fails at bind time, and a second unbind throws.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ModifyPhoneActivity_ViewBinding implements Unbinder {
  private ModifyPhoneActivity target;

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target) {
    // The lookup root is the window's decor view, so the content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneActivity_ViewBinding(ModifyPhoneActivity target, View source) {
    this.target = target;

    target.tvCurrentPhone = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'tvCurrentPhone'", TextView.class);
    target.tv_12345 = Utils.findRequiredViewAsType(source, R.id.tv_12345, "field 'tv_12345'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_support2 = Utils.findRequiredViewAsType(source, R.id.tv_support2, "field 'tv_support2'", TextView.class);
    // The field mOver is bound to the rtv_over id; the quoted string names the field for the error
    // message.
    target.mOver = Utils.findRequiredViewAsType(source, R.id.rtv_over, "field 'mOver'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvCurrentPhone = null;
    target.tv_12345 = null;
    target.tv_support = null;
    target.tv_support2 = null;
    target.mOver = null;
  }
}
