/*
 * Finds the toolbar, flow-line view, camera view and two text views of ARScanActivity by id,
 * stores them in its fields, and sets those fields back to null on unbind. The one-argument
 * constructor binds from the window's decor view, so the activity's layout must be set first. Once
 * unbound, the activity's view fields are null until it is bound again.
 */
package com.ralvelor.smartcity.features.ARScan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.otaliastudios.cameraview.CameraView;
import com.ralvelor.smartcity.R;

public class ARScanActivity_ViewBinding implements Unbinder {
  private ARScanActivity target;

  @UiThread
  public ARScanActivity_ViewBinding(ARScanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARScanActivity_ViewBinding(ARScanActivity target, View source) {
    this.target = target;

    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.flv_scan = Utils.findRequiredViewAsType(source, R.id.flv_scan, "field 'flv_scan'", FlowLineView.class);
    // Requires a CameraView with id camera; a missing id or a view of another type throws here.
    target.cameraView = Utils.findRequiredViewAsType(source, R.id.camera, "field 'cameraView'", CameraView.class);
    target.btnClose = Utils.findRequiredViewAsType(source, R.id.btnClose, "field 'btnClose'", TextView.class);
    target.tv_scan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tv_scan'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ARScanActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.flv_scan = null;
    target.cameraView = null;
    target.btnClose = null;
    target.tv_scan = null;
  }
}
