/*
 * Fills the fragment's list, title bar and refresh layout fields from the root view passed in, and
 * empties them on unbind. The fragment supplies its own inflated view. After unbind the binding
 * cannot be used again, and a second unbind throws.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainMeDataFragment_ViewBinding implements Unbinder {
  private MainMeDataFragment target;

  @UiThread
  public MainMeDataFragment_ViewBinding(MainMeDataFragment target, View source) {
    this.target = target;

    // All three lookups are required, so a missing id stops binding instead of leaving a null
    // field behind.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    // The view behind rl_title is cast to LinearLayout, so the layout must declare a LinearLayout
    // or a subclass of it at that id.
    target.rl_title = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'rl_title'", LinearLayout.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMeDataFragment target = this.target;
    // target goes null after the first unbind, which is how a repeat is caught.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.rl_title = null;
    target.mRefreshLayout = null;
  }
}
