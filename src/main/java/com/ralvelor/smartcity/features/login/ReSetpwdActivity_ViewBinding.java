/*
 * Binds ReSetpwdActivity's view fields to the views in its layout and clears them again. The
 * two-argument constructor finds each view by id under source and casts it to the field's type.
 * The one-argument form uses the activity window's decor view as source, so it needs the content
 * view to be set first. unbind nulls the same fields and drops the target.
 */
package com.ralvelor.smartcity.features.login;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class ReSetpwdActivity_ViewBinding implements Unbinder {
  private ReSetpwdActivity target;

  @UiThread
  public ReSetpwdActivity_ViewBinding(ReSetpwdActivity target) {
    // The decor view holds the whole window hierarchy, so every id in the activity layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReSetpwdActivity_ViewBinding(ReSetpwdActivity target, View source) {
    this.target = target;

    // A required lookup throws when the id is missing or has the wrong type, and its message names
    // the field from the description string.
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
    target.etPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPass'", EditTextField.class);
    target.etEnpass = Utils.findRequiredViewAsType(source, R.id.et_enpass, "field 'etEnpass'", EditTextField.class);
    target.rtvOver = Utils.findRequiredViewAsType(source, R.id.rtv_over, "field 'rtvOver'", Button.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", LinearLayout.class);
    target.ll_xieyi = Utils.findRequiredViewAsType(source, R.id.ll_xieyi, "field 'll_xieyi'", LinearLayout.class);
    target.flPassVisible = Utils.findRequiredViewAsType(source, R.id.fl_pass_visible, "field 'flPassVisible'", FrameLayout.class);
    target.iv_pass_eye = Utils.findRequiredViewAsType(source, R.id.iv_pass_eye, "field 'iv_pass_eye'", ImageView.class);
    target.flEnPassVisible = Utils.findRequiredViewAsType(source, R.id.fl_en_pass_visible, "field 'flEnPassVisible'", FrameLayout.class);
    target.iv_en_pass_eye = Utils.findRequiredViewAsType(source, R.id.iv_en_pass_eye, "field 'iv_en_pass_eye'", ImageView.class);
    // The underline fields are declared as plain View, so they are looked up without a cast.
    target.line_pass = Utils.findRequiredView(source, R.id.line_pass, "field 'line_pass'");
    target.line_en_pass = Utils.findRequiredView(source, R.id.line_en_pass, "field 'line_en_pass'");
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tv_argee = Utils.findRequiredViewAsType(source, R.id.tv_argee, "field 'tv_argee'", TextView.class);
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSetpwdActivity target = this.target;
    // A second call finds target already null and throws, so each binding can be cleared once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before the fields are nulled, so this binding no longer refers to the
    // activity after unbind.
    this.target = null;

    target.tv_desc = null;
    target.etPass = null;
    target.etEnpass = null;
    target.rtvOver = null;
    target.tvTitle = null;
    target.tv_title1 = null;
    target.back = null;
    target.ll_xieyi = null;
    target.flPassVisible = null;
    target.iv_pass_eye = null;
    target.flEnPassVisible = null;
    target.iv_en_pass_eye = null;
    target.line_pass = null;
    target.line_en_pass = null;
    target.cbAgree = null;
    target.tv_argee = null;
    target.keyboardview = null;
  }
}
