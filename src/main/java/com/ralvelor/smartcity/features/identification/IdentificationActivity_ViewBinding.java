/*
 * Butter Knife binding for IdentificationActivity. It assigns fix_recycle from the source view and
 * fails if that view is missing or is not a FixedRecyclerView; unbind clears the field.
 */
package com.ralvelor.smartcity.features.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.FixedRecyclerView;

public class IdentificationActivity_ViewBinding implements Unbinder {
  private IdentificationActivity target;

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target) {
    // Looks up the view in the decor view, which only works after the content view has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationActivity_ViewBinding(IdentificationActivity target, View source) {
    this.target = target;

    target.fix_recycle = Utils.findRequiredViewAsType(source, R.id.fix_recycle, "field 'fix_recycle'", FixedRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationActivity target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fix_recycle = null;
  }
}
