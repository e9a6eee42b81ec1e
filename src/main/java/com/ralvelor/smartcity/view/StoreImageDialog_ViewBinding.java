/*
 * Binds the dialog's save and cancel TextViews by id on construction and clears both fields on
 * unbind. The one-argument constructor searches the dialog window's decor view.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class StoreImageDialog_ViewBinding implements Unbinder {
  private StoreImageDialog target;

  @UiThread
  public StoreImageDialog_ViewBinding(StoreImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StoreImageDialog_ViewBinding(StoreImageDialog target, View source) {
    this.target = target;

    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save_pic, "field 'tvSave'", TextView.class);
    target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreImageDialog target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvSave = null;
    target.tvCancel = null;
  }
}
