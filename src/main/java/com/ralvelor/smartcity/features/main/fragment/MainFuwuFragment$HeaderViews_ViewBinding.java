/*
 * Wires the three header views of MainFuwuFragment.HeaderViews out of an inflated header layout
 * and clears them again. The constructor fills the fields by id, and unbind releases them and may
 * run only once.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.FixedRecyclerView;

public class MainFuwuFragment$HeaderViews_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind, so a null value means the bindings were already
   * cleared.
   */
  private MainFuwuFragment.HeaderViews target;

  @UiThread
  public MainFuwuFragment$HeaderViews_ViewBinding(MainFuwuFragment.HeaderViews target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is not found under the source view or the view is not of the
    // stated class.
    target.recycler_top = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recycler_top'", FixedRecyclerView.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFuwuFragment.HeaderViews target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler_top = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
