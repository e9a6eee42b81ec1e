/*
 * Finds the face-identification screen's three step labels, two connector lines and content
 * container by id under a root view, stores them in the activity's fields, and nulls them on
 * unbind. The one-argument constructor uses the window's decor view as the root, so the layout
 * must already be set. A second unbind throws IllegalStateException because the first call clears
 * target.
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

public class AlipayIdentificationActivity_ViewBinding implements Unbinder {
  private AlipayIdentificationActivity target;

  @UiThread
  public AlipayIdentificationActivity_ViewBinding(AlipayIdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayIdentificationActivity_ViewBinding(AlipayIdentificationActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, so the layout must
    // contain all six views.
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
    AlipayIdentificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.tvSec = null;
    target.tvThird = null;
    target.line1 = null;
    target.line2 = null;
    target.flContent = null;
  }
}
