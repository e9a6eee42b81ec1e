/*
 * Binds the change button from UpdatingActivity's layout to its field and clears it on unbind. The
 * one-argument constructor searches the decor view.
 */
package com.ralvelor.smartcity.features.welcome;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class UpdatingActivity_ViewBinding implements Unbinder {
  private UpdatingActivity target;

  @UiThread
  public UpdatingActivity_ViewBinding(UpdatingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatingActivity_ViewBinding(UpdatingActivity target, View source) {
    this.target = target;

    // Throws if the layout has no change view or that view is not a Button, even though the
    // activity may hide it later.
    target.change = Utils.findRequiredViewAsType(source, R.id.change, "field 'change'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UpdatingActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.change = null;
  }
}
