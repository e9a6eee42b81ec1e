/*
 * Binds the top bar, search icon, grid and refresh layout of MainFuwuFragment from its root view,
 * and clears those fields on unbind. The fragment can use these fields only after construction,
 * and unbind may run only once.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class MainFuwuFragment_ViewBinding implements Unbinder {
  private MainFuwuFragment target;

  @UiThread
  public MainFuwuFragment_ViewBinding(MainFuwuFragment target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has another type.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFuwuFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind call reach the exception above.
    this.target = null;

    target.ll_top = null;
    target.iv_search = null;
    target.recycler = null;
    target.mRefreshLayout = null;
  }
}
