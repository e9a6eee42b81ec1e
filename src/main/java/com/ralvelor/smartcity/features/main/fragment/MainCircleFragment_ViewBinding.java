/*
 * Binds the fragment's contact list and refresh layout from a root view the caller passes in, and
 * nulls both on unbind. There is no constructor that finds the root itself, so the fragment's
 * inflated view has to be supplied. One binding serves one cycle, and a second unbind throws.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainCircleFragment_ViewBinding implements Unbinder {
  private MainCircleFragment target;

  @UiThread
  public MainCircleFragment_ViewBinding(MainCircleFragment target, View source) {
    this.target = target;

    // The id contact_recyclerView must exist under source and be a RecyclerView, or binding stops
    // here.
    target.contactRecyclerView = Utils.findRequiredViewAsType(source, R.id.contact_recyclerView, "field 'contactRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainCircleFragment target = this.target;
    // target is cleared on the first unbind, which marks the binding as used.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contactRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
