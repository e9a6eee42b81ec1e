/*
 * Wires a screen's refresh layout and category list to its fields by view id, and clears both on
 * unbind so the activity no longer references them.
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

public class OldPeopleVersionSortActivity_ViewBinding implements Unbinder {
  private OldPeopleVersionSortActivity target;

  /**
   * Uses the whole window as the search root, so call it once the layout is inflated.
   */
  @UiThread
  public OldPeopleVersionSortActivity_ViewBinding(OldPeopleVersionSortActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds the refresh layout first, then the list. If the first id is absent, the method throws
   * before the list field is assigned.
   */
  @UiThread
  public OldPeopleVersionSortActivity_ViewBinding(OldPeopleVersionSortActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mAppCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.appCategoryRecycler, "field 'mAppCategoryRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPeopleVersionSortActivity target = this.target;
    // Throws on a repeated unbind, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mAppCategoryRecycler = null;
  }
}
