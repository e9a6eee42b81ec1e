/*
 * Binds the views of ModifyPasswordActivity's layout to its fields by id and clears them again on
 * unbind. The two-argument constructor assigns each field from the given root view and fails at
 * once if a required view is missing or has the wrong type. unbind may run only once per binding.
 */
package com.ralvelor.smartcity.features.setting;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are written; unbind sets it to null, and that null is how a second
   * unbind is detected.
   */
  private ModifyPasswordActivity target;

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity target, View source) {
    this.target = target;

    // Butter Knife's required lookups throw IllegalStateException naming the field when the id is
    // absent or the view has another type; the quoted field strings are used only in that message.
    target.rtv_over = Utils.findRequiredViewAsType(source, R.id.rtv_over, "field 'rtv_over'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", LinearLayout.class);
    target.etOldPass = Utils.findRequiredViewAsType(source, R.id.et_old_pass, "field 'etOldPass'", EditTextField.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'etPassword'", EditTextField.class);
    target.etEnPassword = Utils.findRequiredViewAsType(source, R.id.et_enpass, "field 'etEnPassword'", EditTextField.class);
    target.flOldPassVisible = Utils.findRequiredViewAsType(source, R.id.fl_pass_old_visible, "field 'flOldPassVisible'", FrameLayout.class);
    target.iv_pass_old_eye = Utils.findRequiredViewAsType(source, R.id.iv_pass_old_eye, "field 'iv_pass_old_eye'", ImageView.class);
    target.flPassVisible = Utils.findRequiredViewAsType(source, R.id.fl_pass_visible, "field 'flPassVisible'", FrameLayout.class);
    target.iv_pass_eye = Utils.findRequiredViewAsType(source, R.id.iv_pass_eye, "field 'iv_pass_eye'", ImageView.class);
    target.flEnPassVisible = Utils.findRequiredViewAsType(source, R.id.fl_en_pass_visible, "field 'flEnPassVisible'", FrameLayout.class);
    target.iv_en_pass_eye = Utils.findRequiredViewAsType(source, R.id.iv_en_pass_eye, "field 'iv_en_pass_eye'", ImageView.class);
    // The three underline views are looked up without a type cast because their fields are plain
    // View.
    target.line_old_pass = Utils.findRequiredView(source, R.id.line_old_pass, "field 'line_old_pass'");
    target.line_pass = Utils.findRequiredView(source, R.id.line_pass, "field 'line_pass'");
    target.line_en_pass = Utils.findRequiredView(source, R.id.line_en_pass, "field 'line_en_pass'");
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPasswordActivity target = this.target;
    // A repeated unbind fails fast instead of silently nulling an already-cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to the view hierarchy, so any later code
    // touching these fields sees null.
    target.rtv_over = null;
    target.back = null;
    target.etOldPass = null;
    target.etPassword = null;
    target.etEnPassword = null;
    target.flOldPassVisible = null;
    target.iv_pass_old_eye = null;
    target.flPassVisible = null;
    target.iv_pass_eye = null;
    target.flEnPassVisible = null;
    target.iv_en_pass_eye = null;
    target.line_old_pass = null;
    target.line_pass = null;
    target.line_en_pass = null;
    target.keyboardview = null;
  }
}
