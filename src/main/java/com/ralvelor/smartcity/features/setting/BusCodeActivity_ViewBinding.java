/*
 * Binds the QR image view of the bus-code screen to its layout view and clears it again on unbind.
 * The one-argument constructor searches from the activity's window decor view.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class BusCodeActivity_ViewBinding implements Unbinder {
  private BusCodeActivity target;

  @UiThread
  public BusCodeActivity_ViewBinding(BusCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BusCodeActivity_ViewBinding(BusCodeActivity target, View source) {
    this.target = target;

    // Required lookup: a missing id or a view that is not an ImageView makes binding fail.
    target.imgCode = Utils.findRequiredViewAsType(source, R.id.imgCode, "field 'imgCode'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BusCodeActivity target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgCode = null;
  }
}
