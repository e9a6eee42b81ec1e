/*
 * Binds the tab headers, tab labels, underline views and ViewPager of MyCameraLiveActivity to its
 * fields by id, and sets them back to null on unbind. A binding is used once: after unbind it
 * holds no target, and a second unbind throws.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class MyCameraLiveActivity_ViewBinding implements Unbinder {
  private MyCameraLiveActivity target;

  @UiThread
  public MyCameraLiveActivity_ViewBinding(MyCameraLiveActivity target) {
    // Searches from the window's decor view, so the activity's layout must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCameraLiveActivity_ViewBinding(MyCameraLiveActivity target, View source) {
    this.target = target;

    target.ll_12345 = Utils.findRequiredViewAsType(source, R.id.ll_12345, "field 'll_12345'", LinearLayout.class);
    target.tv_12345 = Utils.findRequiredViewAsType(source, R.id.tv_12345, "field 'tv_12345'", TextView.class);
    // Underlines are bound as plain View, so only their presence is checked; the other lookups
    // also check the view type, and any failure throws with the field name.
    target.line_12345 = Utils.findRequiredView(source, R.id.line_12345, "field 'line_12345'");
    target.ll_share_life = Utils.findRequiredViewAsType(source, R.id.ll_share_life, "field 'll_share_life'", LinearLayout.class);
    target.tv_share_life = Utils.findRequiredViewAsType(source, R.id.tv_share_life, "field 'tv_share_life'", TextView.class);
    target.line_share_life = Utils.findRequiredView(source, R.id.line_share_life, "field 'line_share_life'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCameraLiveActivity target = this.target;
    // Clearing target before nulling the fields is what makes a repeated unbind fail here instead
    // of touching the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_12345 = null;
    target.tv_12345 = null;
    target.line_12345 = null;
    target.ll_share_life = null;
    target.tv_share_life = null;
    target.line_share_life = null;
    target.mViewPager = null;
  }
}
