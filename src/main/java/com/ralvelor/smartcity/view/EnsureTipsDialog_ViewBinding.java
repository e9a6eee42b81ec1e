/*
 * Binds the dialog's four text views by id into its fields and clears them again on unbind. The
 * single-argument constructor searches the dialog window's decor view, so the content view must
 * already be set, as onCreate does before binding.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class EnsureTipsDialog_ViewBinding implements Unbinder {
  private EnsureTipsDialog target;

  @UiThread
  public EnsureTipsDialog_ViewBinding(EnsureTipsDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EnsureTipsDialog_ViewBinding(EnsureTipsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView; the quoted field name
    // is used in that message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EnsureTipsDialog target = this.target;
    // The target is cleared before the fields, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvCancel = null;
    target.mTvSure = null;
  }
}
