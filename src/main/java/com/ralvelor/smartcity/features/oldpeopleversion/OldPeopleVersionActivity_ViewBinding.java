/*
 * Connects an activity's category RecyclerView and SmartRefreshLayout to its fields, looked up by
 * id either in the window or in a given view. Unbinding disconnects them again.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class OldPeopleVersionActivity_ViewBinding implements Unbinder {
  private OldPeopleVersionActivity target;

  /**
   * Searches the window's decor view, so the content view must already be set. Before that, both
   * lookups fail and throw.
   */
  @UiThread
  public OldPeopleVersionActivity_ViewBinding(OldPeopleVersionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldPeopleVersionActivity_ViewBinding(OldPeopleVersionActivity target, View source) {
    this.target = target;

    target.mAppCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.appCategoryRecycler, "field 'mAppCategoryRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPeopleVersionActivity target = this.target;
    // Clearing this.target before the fields makes any later unbind call throw instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppCategoryRecycler = null;
    target.mRefreshLayout = null;
  }
}
