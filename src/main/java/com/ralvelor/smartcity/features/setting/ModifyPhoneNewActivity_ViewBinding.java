/*
 * Wires the five views of the new-phone entry screen into the activity's fields, and clears them
 * again on unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one does the lookups. Each lookup throws if the id is absent or the view has a
 * different type. unbind may run only once, and after it the activity's view fields are null.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ModifyPhoneNewActivity_ViewBinding implements Unbinder {
  private ModifyPhoneNewActivity target;

  @UiThread
  public ModifyPhoneNewActivity_ViewBinding(ModifyPhoneNewActivity target) {
    // This uses the whole window as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneNewActivity_ViewBinding(ModifyPhoneNewActivity target, View source) {
    this.target = target;

    target.tv_12345 = Utils.findRequiredViewAsType(source, R.id.tv_12345, "field 'tv_12345'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_support2 = Utils.findRequiredViewAsType(source, R.id.tv_support2, "field 'tv_support2'", TextView.class);
    target.et_account = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'et_account'", EditText.class);
    target.rtv_next = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtv_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_12345 = null;
    target.tv_support = null;
    target.tv_support2 = null;
    target.et_account = null;
    target.rtv_next = null;
  }
}
