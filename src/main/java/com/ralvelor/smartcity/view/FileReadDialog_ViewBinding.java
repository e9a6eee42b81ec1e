/*
 * Connects FileReadDialog's two annotated view fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor searches the dialog window's decor view, while the
 * two-argument one searches any given root. Binding fails when a required id is missing or has the
 * wrong view type.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class FileReadDialog_ViewBinding implements Unbinder {
  private FileReadDialog target;

  @UiThread
  public FileReadDialog_ViewBinding(FileReadDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FileReadDialog_ViewBinding(FileReadDialog target, View source) {
    this.target = target;

    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.rl_read = Utils.findRequiredViewAsType(source, R.id.rl_read, "field 'rl_read'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FileReadDialog target = this.target;
    // A second unbind is rejected with an exception instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_back = null;
    target.rl_read = null;
  }
}
