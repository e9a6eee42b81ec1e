/*
 * Connects AppCategoryDetailActivity's refresh layout and list fields to the views with ids
 * refreshLayout and recylerView through ButterKnife's Unbinder contract. The one-argument
 * constructor searches the activity window's decor view, and unbind clears both fields again.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AppCategoryDetailActivity_ViewBinding implements Unbinder {
  private AppCategoryDetailActivity target;

  @UiThread
  public AppCategoryDetailActivity_ViewBinding(AppCategoryDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCategoryDetailActivity_ViewBinding(AppCategoryDetailActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.recylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCategoryDetailActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.recylerView = null;
  }
}
