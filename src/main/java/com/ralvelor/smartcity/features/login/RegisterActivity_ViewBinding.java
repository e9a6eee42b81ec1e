/*
 * Connects each view field of RegisterActivity to its view by resource id and later clears them.
 * The one-argument constructor searches the activity's decor view, while the two-argument one
 * searches any given root. Each required lookup fails if the id is missing or the view has the
 * wrong type. unbind can be called only once: it drops the target first, so a second call throws
 * IllegalStateException.
 */
package com.ralvelor.smartcity.features.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Searching from the decor view covers the whole window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextField.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etCode'", EditTextField.class);
    target.et_invite = Utils.findRequiredViewAsType(source, R.id.et_invite, "field 'et_invite'", EditTextField.class);
    target.rtvNext = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtvNext'", Button.class);
    target.rtvCode = Utils.findRequiredViewAsType(source, R.id.rtv_get_code, "field 'rtvCode'", RoundTextView.class);
    target.rtvCountCode = Utils.findRequiredViewAsType(source, R.id.rtv_count_code, "field 'rtvCountCode'", RoundTextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", LinearLayout.class);
    // The underline views are looked up as plain View, so no type check is needed.
    target.line_account = Utils.findRequiredView(source, R.id.line_account, "field 'line_account'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
    target.line_invite = Utils.findRequiredView(source, R.id.line_invite, "field 'line_invite'");
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tv_argee = Utils.findRequiredViewAsType(source, R.id.tv_argee, "field 'tv_argee'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // The null target marks bindings as already cleared and guards against a repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity no longer holds its views.
    target.etAccount = null;
    target.etCode = null;
    target.et_invite = null;
    target.rtvNext = null;
    target.rtvCode = null;
    target.rtvCountCode = null;
    target.back = null;
    target.line_account = null;
    target.line_code = null;
    target.line_invite = null;
    target.cbAgree = null;
    target.tv_argee = null;
  }
}
