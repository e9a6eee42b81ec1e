/*
 * Connects a MainHudongFragment to its inflated layout. The constructor finds each required view
 * by id in the source view and stores it in a field of the fragment, and unbind nulls those fields
 * again. unbind must follow the constructor and may run once per binding.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class MainHudongFragment_ViewBinding implements Unbinder {
  private MainHudongFragment target;

  @UiThread
  public MainHudongFragment_ViewBinding(MainHudongFragment target, View source) {
    this.target = target;

    // The ll_top field is filled from the view with id ll_title, not ll_top, so a change to either
    // name must keep this pairing.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_title, "field 'll_top'", LinearLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.bottom_tab_layout, "field 'mTabLayout'", TabLayout.class);
    target.tv_publish = Utils.findRequiredViewAsType(source, R.id.tv_publish, "field 'tv_publish'", TextView.class);
    target.tv_mine = Utils.findRequiredViewAsType(source, R.id.tv_mine, "field 'tv_mine'", TextView.class);
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHudongFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.ll_search = null;
    target.mTabLayout = null;
    target.tv_publish = null;
    target.tv_mine = null;
    target.tv_help = null;
    target.tv_search = null;
  }
}
