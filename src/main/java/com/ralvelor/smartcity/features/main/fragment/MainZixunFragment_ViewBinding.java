/*
 * Connects MainZixunFragment's Butter Knife fields to views found in the inflated layout, and
 * clears them again on unbind. The constructor and unbind must be paired, with unbind called once.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.SortTab;

public class MainZixunFragment_ViewBinding implements Unbinder {
  private MainZixunFragment target;

  @UiThread
  public MainZixunFragment_ViewBinding(MainZixunFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, so every one
    // of these six ids must exist in fragment_main_zixun.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_back = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'iv_back'", ImageView.class);
    target.mSortTab = Utils.findRequiredViewAsType(source, R.id.sortTab, "field 'mSortTab'", SortTab.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", RelativeLayout.class);
    target.mSlidingTab = Utils.findRequiredViewAsType(source, R.id.slidingTab, "field 'mSlidingTab'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainZixunFragment target = this.target;
    // A second unbind fails here, because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to the old view tree.
    target.ll_top = null;
    target.iv_back = null;
    target.mSortTab = null;
    target.rl_content = null;
    target.mSlidingTab = null;
    target.mViewPager = null;
  }
}
