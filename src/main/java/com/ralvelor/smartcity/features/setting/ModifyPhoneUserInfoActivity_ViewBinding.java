/*
 * Binds eight views of the identity-check screen into the activity's fields, including the
 * keyboard view used for ID entry, and clears them on unbind. The two-argument constructor does
 * the lookups from any given root view. The one-argument form passes the window's decor view as
 * that root. Each lookup throws if the id is missing or the view has another type, so the layout
 * must hold all eight.
 */
package com.ralvelor.smartcity.features.setting;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ModifyPhoneUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyPhoneUserInfoActivity target;

  @UiThread
  public ModifyPhoneUserInfoActivity_ViewBinding(ModifyPhoneUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneUserInfoActivity_ViewBinding(ModifyPhoneUserInfoActivity target, View source) {
    this.target = target;

    target.tv_12345 = Utils.findRequiredViewAsType(source, R.id.tv_12345, "field 'tv_12345'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_support2 = Utils.findRequiredViewAsType(source, R.id.tv_support2, "field 'tv_support2'", TextView.class);
    target.tv_user = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'tv_user'", TextView.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    target.rtv_next = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtv_next'", Button.class);
    // KeyboardView is the framework's android.inputmethodservice class, so the element with this
    // id must be that class or a subclass of it.
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneUserInfoActivity target = this.target;
    // target is set to null before the fields are cleared, so a repeated call throws instead of
    // clearing them a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_12345 = null;
    target.tv_support = null;
    target.tv_support2 = null;
    target.tv_user = null;
    target.et_name = null;
    target.et_idcard = null;
    target.rtv_next = null;
    target.keyboardview = null;
  }
}
