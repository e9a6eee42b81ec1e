/*
 * Binds TEFPIdentificationActivity's two step labels, its single connecting line and the fragment
 * container from the view tree. unbind nulls those four fields again and can succeed only once.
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

public class TEFPIdentificationActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null marks the bindings as cleared.
   */
  private TEFPIdentificationActivity target;

  @UiThread
  public TEFPIdentificationActivity_ViewBinding(TEFPIdentificationActivity target) {
    // The layout must already be set, because views are searched under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TEFPIdentificationActivity_ViewBinding(TEFPIdentificationActivity target, View source) {
    this.target = target;

    // Throws if an id is missing or has the wrong view class; the quoted text names the field.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.rtv_line1, "field 'line1'", RoundTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TEFPIdentificationActivity target = this.target;
    // A repeated unbind fails here because the target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFirst = null;
    target.tvSec = null;
    target.line1 = null;
    target.flContent = null;
  }
}
