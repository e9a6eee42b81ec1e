/*
 * Fills an activity's RecyclerView and SmartRefreshLayout fields from the window or a given root,
 * and clears them on unbind.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDoneActivity_ViewBinding implements Unbinder {
  private MyDoneActivity target;

  /**
   * Searches the decor view, so call it only after the content view is set.
   */
  @UiThread
  public MyDoneActivity_ViewBinding(MyDoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDoneActivity_ViewBinding(MyDoneActivity target, View source) {
    this.target = target;

    // The field recyclerView is found under the id recylerView. That id must keep the layout's
    // spelling, not the field's.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDoneActivity target = this.target;
    // A repeated unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshLayout = null;
  }
}
