/*
 * Assigns ScanActivity2's view fields from the inflated layout and clears them again. The
 * one-argument constructor searches under the activity window's decor view, so the content view
 * must already be set. Each required lookup fails with an exception if the id is absent or the
 * view has the wrong type. unbind may be called only once per binding.
 */
package com.ralvelor.smartcity.features.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

/**
 * 扫一扫
 */

public class ScanActivity2_ViewBinding implements Unbinder {
  private ScanActivity2 target;

  @UiThread
  public ScanActivity2_ViewBinding(ScanActivity2 target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScanActivity2_ViewBinding(ScanActivity2 target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tv_ar = Utils.findRequiredViewAsType(source, R.id.tv_ar, "field 'tv_ar'", TextView.class);
    target.tv_net = Utils.findRequiredViewAsType(source, R.id.tv_net, "field 'tv_net'", TextView.class);
    target.tv_open = Utils.findRequiredViewAsType(source, R.id.tv_open, "field 'tv_open'", TextView.class);
    target.tv_photo = Utils.findRequiredViewAsType(source, R.id.tv_photo, "field 'tv_photo'", TextView.class);
    // Kept as a plain View, so no type check is made for this one.
    target.scan_qr_line = Utils.findRequiredView(source, R.id.scan_qr_line, "field 'scan_qr_line'");
    // The field named frameLayout is bound to the view with id scan_qr_rim.
    target.frameLayout = Utils.findRequiredViewAsType(source, R.id.scan_qr_rim, "field 'frameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScanActivity2 target = this.target;
    // A second unbind throws; the target reference is cleared before the fields so the binding no
    // longer holds the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.btnClose = null;
    target.tv_ar = null;
    target.tv_net = null;
    target.tv_open = null;
    target.tv_photo = null;
    target.scan_qr_line = null;
    target.frameLayout = null;
  }
}
