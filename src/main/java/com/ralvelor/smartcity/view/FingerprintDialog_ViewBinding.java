/*
 * Connects FingerprintDialog's tv_tips and iv_fig fields to views from its layout, and unbind()
 * sets them back to null. The one-argument constructor looks them up in the dialog window's decor
 * view. A missing id or a wrong view type makes binding fail.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class FingerprintDialog_ViewBinding implements Unbinder {
  private FingerprintDialog target;

  @UiThread
  public FingerprintDialog_ViewBinding(FingerprintDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FingerprintDialog_ViewBinding(FingerprintDialog target, View source) {
    this.target = target;

    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.iv_fig = Utils.findRequiredViewAsType(source, R.id.iv_fig, "field 'iv_fig'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintDialog target = this.target;
    // Unbinding twice throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
    target.iv_fig = null;
  }
}
