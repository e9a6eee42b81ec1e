/*
 * Binds CheckPasswordDialog's six annotated views, including the password field and the key view,
 * by looking up their ids in a root view, and nulls them on unbind. The one-argument form uses the
 * window's decor view, so binding must follow setContentView, as the dialog's onCreate does. The
 * keyboard setup in onCreate uses et_pass and keyboardview, so they must be bound before it.
 */
package com.ralvelor.smartcity.view;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class CheckPasswordDialog_ViewBinding implements Unbinder {
  private CheckPasswordDialog target;

  @UiThread
  public CheckPasswordDialog_ViewBinding(CheckPasswordDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckPasswordDialog_ViewBinding(CheckPasswordDialog target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view type differs, with the field name in
    // the message.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvSure'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditTextField.class);
    target.tv_title1 = Utils.findRequiredViewAsType(source, R.id.tv_title1, "field 'tv_title1'", TextView.class);
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckPasswordDialog target = this.target;
    // Only one unbind is allowed; the second finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the dialog's references to these views after unbinding.
    target.mTvCancel = null;
    target.mTvSure = null;
    target.tv_name = null;
    target.et_pass = null;
    target.tv_title1 = null;
    target.keyboardview = null;
  }
}
