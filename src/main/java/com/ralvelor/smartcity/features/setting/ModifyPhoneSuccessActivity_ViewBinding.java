/*
 * Binds the success screen's two support links and its button into the activity's fields, and
 * clears them on unbind. Each lookup throws if the id is missing or the view is not of the named
 * type, so the layout must contain all three.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ModifyPhoneSuccessActivity_ViewBinding implements Unbinder {
  private ModifyPhoneSuccessActivity target;

  @UiThread
  public ModifyPhoneSuccessActivity_ViewBinding(ModifyPhoneSuccessActivity target) {
    // This searches from the decor view, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneSuccessActivity_ViewBinding(ModifyPhoneSuccessActivity target, View source) {
    this.target = target;

    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_support2 = Utils.findRequiredViewAsType(source, R.id.tv_support2, "field 'tv_support2'", TextView.class);
    target.rtv_next = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtv_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneSuccessActivity target = this.target;
    // A second call to unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_support = null;
    target.tv_support2 = null;
    target.rtv_next = null;
  }
}
