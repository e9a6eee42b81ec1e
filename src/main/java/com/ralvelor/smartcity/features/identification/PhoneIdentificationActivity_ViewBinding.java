/*
 * Looks up eight views by id under a root view and stores them in PhoneIdentificationActivity's
 * fields, then nulls them again on unbind. The one-argument constructor uses the window's decor
 * view as the root, so the activity's layout must already be set. unbind clears the target before
 * the fields and can succeed only once.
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

public class PhoneIdentificationActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; it becomes null after unbind, which is how a repeated unbind
   * is detected.
   */
  private PhoneIdentificationActivity target;

  @UiThread
  public PhoneIdentificationActivity_ViewBinding(PhoneIdentificationActivity target) {
    // The decor view contains the whole window, so every id below is searched across the full
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneIdentificationActivity_ViewBinding(PhoneIdentificationActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent under source or the view is not of the given class.
    // The quoted string names the field in that error.
    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.tvThird = Utils.findRequiredViewAsType(source, R.id.tv_third, "field 'tvThird'", TextView.class);
    target.tvFour = Utils.findRequiredViewAsType(source, R.id.tv_four, "field 'tvFour'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.rtv_line1, "field 'line1'", RoundTextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.rtv_line2, "field 'line2'", RoundTextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.rtv_line3, "field 'line3'", RoundTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneIdentificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later call fails at the check above.
    this.target = null;

    target.tvFirst = null;
    target.tvSec = null;
    target.tvThird = null;
    target.tvFour = null;
    target.line1 = null;
    target.line2 = null;
    target.line3 = null;
    target.flContent = null;
  }
}
