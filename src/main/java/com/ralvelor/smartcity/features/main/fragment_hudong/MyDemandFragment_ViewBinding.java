/*
 * Fills the fragment's refresh layout and list fields from a root view passed in by the caller,
 * and clears them on unbind. Both lookups throw if an id is missing or a view has the wrong type.
 * A second unbind throws because the stored target is already null.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class MyDemandFragment_ViewBinding implements Unbinder {
  private MyDemandFragment target;

  /**
   * source is the fragment's inflated root view; both views are searched for only under it.
   */
  @UiThread
  public MyDemandFragment_ViewBinding(MyDemandFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDemandFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
