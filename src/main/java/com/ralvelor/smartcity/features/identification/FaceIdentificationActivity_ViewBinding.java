/*
 * Butter Knife binding for FaceIdentificationActivity. The constructor finds each bound id in the
 * source view and assigns it to the matching activity field, and unbind clears those fields.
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

public class FaceIdentificationActivity_ViewBinding implements Unbinder {
  private FaceIdentificationActivity target;

  @UiThread
  public FaceIdentificationActivity_ViewBinding(FaceIdentificationActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FaceIdentificationActivity_ViewBinding(FaceIdentificationActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type fails at once with an exception naming the field,
    // instead of leaving a null field.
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
    FaceIdentificationActivity target = this.target;
    // Calling unbind a second time throws, because target was set to null on the first call.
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
