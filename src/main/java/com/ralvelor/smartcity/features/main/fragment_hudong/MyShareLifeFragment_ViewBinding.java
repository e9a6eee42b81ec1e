/*
 * Puts three views from an inflated layout into a MyShareLifeFragment's fields by id, and later
 * sets them back to null. The constructor does the binding and unbind undoes it. The target
 * reference is held only between the two calls.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.smartcity.R;

public class MyShareLifeFragment_ViewBinding implements Unbinder {
  private MyShareLifeFragment target;

  @UiThread
  public MyShareLifeFragment_ViewBinding(MyShareLifeFragment target, View source) {
    this.target = target;

    // Each lookup fails right away if the id is missing or the view is not the requested class, so
    // a layout change surfaces here, not as a later null.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyShareLifeFragment target = this.target;
    // A second unbind call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.superLikeLayout = null;
  }
}
