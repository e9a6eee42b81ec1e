/*
 * Finds the eight views of LoginCodeActivity by id, assigns them to its annotated fields, and
 * nulls them again on unbind. The one-argument constructor searches the window's decor view, so
 * the layout must already be set. A missing id, or a view of the wrong class for a typed lookup,
 * throws during construction. unbind works once; a second call throws IllegalStateException
 * because target has been cleared.
 */
package com.ralvelor.smartcity.features.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class LoginCodeActivity_ViewBinding implements Unbinder {
  private LoginCodeActivity target;

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginCodeActivity_ViewBinding(LoginCodeActivity target, View source) {
    this.target = target;

    target.rtvNext = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtvNext'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextField.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etCode'", EditTextField.class);
    target.rtvCode = Utils.findRequiredViewAsType(source, R.id.rtv_get_code, "field 'rtvCode'", RoundTextView.class);
    target.rtvCountCode = Utils.findRequiredViewAsType(source, R.id.rtv_count_code, "field 'rtvCountCode'", RoundTextView.class);
    // The underline views are bound as plain View, since the activity only changes their
    // background colour.
    target.line_account = Utils.findRequiredView(source, R.id.line_account, "field 'line_account'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first is what makes a second unbind call throw rather than clear the fields
    // again.
    this.target = null;

    target.rtvNext = null;
    target.back = null;
    target.etAccount = null;
    target.etCode = null;
    target.rtvCode = null;
    target.rtvCountCode = null;
    target.line_account = null;
    target.line_code = null;
  }
}
