/*
 * Attaches an activity's LinearLayout and TextView to its fields by id, and detaches them on
 * unbind.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class FingerprintCheckActivity_ViewBinding implements Unbinder {
  private FingerprintCheckActivity target;

  @UiThread
  public FingerprintCheckActivity_ViewBinding(FingerprintCheckActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup checks the view's class. A wrong type or a missing id throws, with the field named
   * in the message.
   */
  @UiThread
  public FingerprintCheckActivity_ViewBinding(FingerprintCheckActivity target, View source) {
    this.target = target;

    target.ll_finger = Utils.findRequiredViewAsType(source, R.id.ll_finger, "field 'll_finger'", LinearLayout.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FingerprintCheckActivity target = this.target;
    // After the first unbind, target is null, so any further call ends here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_finger = null;
    target.tv_more = null;
  }
}
