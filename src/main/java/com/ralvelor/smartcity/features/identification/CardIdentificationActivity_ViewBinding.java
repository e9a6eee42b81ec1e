/*
 * Finds the card screen's two step labels, its single connector line and the content container by
 * id under a root view, stores them in the activity's fields, and nulls them on unbind. The
 * one-argument constructor searches the window's decor view. Each lookup throws if the id is
 * missing or the view has another type, and unbind throws IllegalStateException when called twice.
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

public class CardIdentificationActivity_ViewBinding implements Unbinder {
  private CardIdentificationActivity target;

  @UiThread
  public CardIdentificationActivity_ViewBinding(CardIdentificationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardIdentificationActivity_ViewBinding(CardIdentificationActivity target, View source) {
    this.target = target;

    target.tvFirst = Utils.findRequiredViewAsType(source, R.id.tv_first, "field 'tvFirst'", TextView.class);
    target.tvSec = Utils.findRequiredViewAsType(source, R.id.tv_sec, "field 'tvSec'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.rtv_line1, "field 'line1'", RoundTextView.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardIdentificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind fail the null check instead of
    // clearing the fields again.
    this.target = null;

    target.tvFirst = null;
    target.tvSec = null;
    target.line1 = null;
    target.flContent = null;
  }
}
