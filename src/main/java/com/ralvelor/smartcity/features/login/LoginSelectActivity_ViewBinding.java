/*
 * Binds the activity's ten view fields to views found by id and clears them again on unbind. The
 * constructor fills every field from a root view, and unbind resets each field to null and drops
 * the target, so the bindings can be cleared only once.
 */
package com.ralvelor.smartcity.features.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;

public class LoginSelectActivity_ViewBinding implements Unbinder {
  private LoginSelectActivity target;

  /**
   * Uses the window's decor view as the search root, so every id must be present in the activity's
   * content when this runs.
   */
  @UiThread
  public LoginSelectActivity_ViewBinding(LoginSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginSelectActivity_ViewBinding(LoginSelectActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given type; the
    // quoted field name is used only in that error message.
    target.tvRegister = Utils.findRequiredViewAsType(source, R.id.tv_register, "field 'tvRegister'", TextView.class);
    target.fl_back = Utils.findRequiredViewAsType(source, R.id.fl_back, "field 'fl_back'", FrameLayout.class);
    target.tv_native_login = Utils.findRequiredViewAsType(source, R.id.tv_native_login, "field 'tv_native_login'", RoundTextView.class);
    target.tv_pass_login = Utils.findRequiredViewAsType(source, R.id.tv_pass_login, "field 'tv_pass_login'", RoundTextView.class);
    target.tv_code_login = Utils.findRequiredViewAsType(source, R.id.tv_code_login, "field 'tv_code_login'", RoundTextView.class);
    target.iv_qq = Utils.findRequiredViewAsType(source, R.id.iv_qq, "field 'iv_qq'", ImageView.class);
    target.iv_wechat = Utils.findRequiredViewAsType(source, R.id.iv_wechat, "field 'iv_wechat'", ImageView.class);
    target.iv_alipay = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'iv_alipay'", ImageView.class);
    target.iv_jszhengwu = Utils.findRequiredViewAsType(source, R.id.iv_jszhengwu, "field 'iv_jszhengwu'", ImageView.class);
    target.tv_bottom = Utils.findRequiredViewAsType(source, R.id.tv_bottom, "field 'tv_bottom'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginSelectActivity target = this.target;
    // Clearing target before the fields makes a second unbind throw instead of silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field lets the views be released even while the activity object is still
    // referenced.
    target.tvRegister = null;
    target.fl_back = null;
    target.tv_native_login = null;
    target.tv_pass_login = null;
    target.tv_code_login = null;
    target.iv_qq = null;
    target.iv_wechat = null;
    target.iv_alipay = null;
    target.iv_jszhengwu = null;
    target.tv_bottom = null;
  }
}
