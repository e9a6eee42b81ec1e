/*
 * Binds TencentIdentificationActivity's three step labels, two connecting lines and fragment
 * container from a root view. unbind nulls those six fields again and works only once.
 */
package com.ralvelor.smartcity.features.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;

public class TencentIdentificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private TencentIdentificationActivity target;

  @UiThread
  public TencentIdentificationActivity_ViewBinding(TencentIdentificationActivity target) {
    // Searches under the window's decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TencentIdentificationActivity_ViewBinding(TencentIdentificationActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another class, naming the field in
    // the message.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.rtv_line1, "field 'line1'", RoundTextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.rtv_line2, "field 'line2'", RoundTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TencentIdentificationActivity target = this.target;
    // A second unbind throws here, because the first call nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so only the first call reaches the nulling below.
    this.target = null;

    target.tvFirst = null;
    target.tvSec = null;
    target.tvThird = null;
    target.line1 = null;
    target.line2 = null;
    target.flContent = null;
  }
}
