/*
 * Binds twenty-two view fields of LoginActivity_bh by id and clears them all in unbind. Most
 * lookups cast to a declared widget type, but line_account and line_pass are bound as plain View.
 * Here btnLogin is a RoundTextView and etAccount an EditText, unlike the types LoginActivity binds
 * to the same ids. Every lookup is required, so the layout must contain all these ids. As in the
 * other binding, unbind works only once.
 */
package com.ralvelor.smartcity.features.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class LoginActivity_bh_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind so that a second unbind is detected.
   */
  private LoginActivity_bh target;

  /**
   * Uses the decor view as the lookup root, so the layout must already be attached to the window.
   */
  @UiThread
  public LoginActivity_bh_ViewBinding(LoginActivity_bh target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The lookups run in field order and stop at the first missing id or type mismatch.
   */
  @UiThread
  public LoginActivity_bh_ViewBinding(LoginActivity_bh target, View source) {
    this.target = target;

    // Bound as RoundTextView, so the field in LoginActivity_bh must accept that type.
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", RoundTextView.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPassword'", EditText.class);
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.tvForget = Utils.findRequiredViewAsType(source, R.id.tv_forget, "field 'tvForget'", TextView.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.flPassVisible = Utils.findRequiredViewAsType(source, R.id.fl_pass_visible, "field 'flPassVisible'", FrameLayout.class);
    target.iv_pass_eye = Utils.findRequiredViewAsType(source, R.id.iv_pass_eye, "field 'iv_pass_eye'", ImageView.class);
    // These two are bound without a cast, so any view type with these ids is accepted.
    target.line_account = Utils.findRequiredView(source, R.id.line_account, "field 'line_account'");
    target.line_pass = Utils.findRequiredView(source, R.id.line_pass, "field 'line_pass'");
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tv_argee = Utils.findRequiredViewAsType(source, R.id.tv_argee, "field 'tv_argee'", TextView.class);
    target.btn_login_change = Utils.findRequiredViewAsType(source, R.id.btn_login_change, "field 'btn_login_change'", RoundTextView.class);
    target.llCode = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'llCode'", LinearLayout.class);
    target.ll_pass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'll_pass'", LinearLayout.class);
    target.rtv_get_code = Utils.findRequiredViewAsType(source, R.id.rtv_get_code, "field 'rtv_get_code'", RoundTextView.class);
    target.rtv_count_code = Utils.findRequiredViewAsType(source, R.id.rtv_count_code, "field 'rtv_count_code'", RoundTextView.class);
    // The code field is an EditTextField while the account and password fields bound above are
    // plain EditText.
    target.et_phone_code = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'et_phone_code'", EditTextField.class);
    target.iv_qq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.tv_desc_tip = Utils.findRequiredViewAsType(source, R.id.tv_desc_tip, "field 'tv_desc_tip'", TextView.class);
  }

  /**
   * Throws IllegalStateException if called after the bindings have already been cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity_bh target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means that a repeated call hits the guard above.
    this.target = null;

    // Every field bound in the constructor is nulled here.
    target.btnLogin = null;
    target.etAccount = null;
    target.etPassword = null;
    target.tvRegister = null;
    target.tvForget = null;
    target.fl_back = null;
    target.flPassVisible = null;
    target.iv_pass_eye = null;
    target.line_account = null;
    target.line_pass = null;
    target.cbAgree = null;
    target.tv_argee = null;
    target.btn_login_change = null;
    target.llCode = null;
    target.ll_pass = null;
    target.rtv_get_code = null;
    target.rtv_count_code = null;
    target.et_phone_code = null;
    target.iv_qq = null;
    target.iv_wechat = null;
    target.iv_alipay = null;
    target.tv_desc_tip = null;
  }
}
