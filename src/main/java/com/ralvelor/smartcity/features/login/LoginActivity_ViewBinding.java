/*
 * Wires LoginActivity's thirteen @BindView fields to their views by id, casting each to the
 * field's declared type. Each lookup is required and fails at bind time when the view is missing.
 * unbind nulls the same fields and may run only once per binding.
 */
package com.ralvelor.smartcity.features.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind, which sets it to null to mark the binding cleared.
   */
  private LoginActivity target;

  /**
   * Looks views up under the activity's decor view, so this works only after the content view has
   * been set.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The field-name strings appear in the error raised when a lookup fails, naming the field whose
   * view was not found.
   */
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextField.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPassword'", EditTextField.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etCode'", EditTextField.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
    target.rtvCode = Utils.findRequiredViewAsType(source, R.id.rtv_get_code, "field 'rtvCode'", RoundTextView.class);
    target.rtvCountCode = Utils.findRequiredViewAsType(source, R.id.rtv_count_code, "field 'rtvCountCode'", RoundTextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
    target.flPassVisible = Utils.findRequiredViewAsType(source, R.id.fl_pass_visible, "field 'flPassVisible'", FrameLayout.class);
    target.iv_pass_eye = Utils.findRequiredViewAsType(source, R.id.iv_pass_eye, "field 'iv_pass_eye'", ImageView.class);
  }

  /**
   * Calling this a second time throws, because target is null after the first call.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any repeated call fail at the check above.
    this.target = null;

    // Dropping the references lets the views be released while the activity object lives on.
    target.btnLogin = null;
    target.etAccount = null;
    target.etPassword = null;
    target.etCode = null;
    target.tvRegister = null;
    target.tvCode = null;
    target.llCode = null;
    target.llPass = null;
    target.rtvCode = null;
    target.rtvCountCode = null;
    target.tvForget = null;
    target.flPassVisible = null;
    target.iv_pass_eye = null;
  }
}
