/*
 * Binds the views of an AppsActivity to its fields and clears them again on unbind. Each view is
 * looked up by resource id under one root view through Utils.findRequiredViewAsType. That lookup
 * fails if the view is missing or has another type, and its message uses the quoted field name.
 * The one-argument constructor uses the activity window's decor view as that root.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class AppsActivity_ViewBinding implements Unbinder {
  private AppsActivity target;

  @UiThread
  public AppsActivity_ViewBinding(AppsActivity target) {
    // The activity's content view must already be set, or the required lookups in the two-argument
    // constructor cannot find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppsActivity_ViewBinding(AppsActivity target, View source) {
    this.target = target;

    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
    target.mBtnSearch = Utils.findRequiredViewAsType(source, R.id.btnSearch, "field 'mBtnSearch'", RelativeLayout.class);
    target.mCategoryRecylerView = Utils.findRequiredViewAsType(source, R.id.categoryRecylerView, "field 'mCategoryRecylerView'", RecyclerView.class);
    target.mTopLayout = Utils.findRequiredViewAsType(source, R.id.topLayout, "field 'mTopLayout'", LinearLayout.class);
    target.mParentTabLayout = Utils.findRequiredViewAsType(source, R.id.parentTabLayout, "field 'mParentTabLayout'", TabLayout.class);
    target.fl_content = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'fl_content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsActivity target = this.target;
    // A binding can be unbound only once, because the first call nulls target and any later call
    // lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // activity even if a later line fails.
    this.target = null;

    target.mBack = null;
    target.iv_voice = null;
    target.mBtnSearch = null;
    target.mCategoryRecylerView = null;
    target.mTopLayout = null;
    target.mParentTabLayout = null;
    target.fl_content = null;
  }
}
