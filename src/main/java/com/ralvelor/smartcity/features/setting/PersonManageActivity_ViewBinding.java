/*
 * Stores an activity's SmartRefreshLayout and RecyclerView in its fields, found by id in a root
 * view, and clears them on unbind.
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

public class PersonManageActivity_ViewBinding implements Unbinder {
  private PersonManageActivity target;

  /**
   * The root is the window's decor view, so the content view must be set first.
   */
  @UiThread
  public PersonManageActivity_ViewBinding(PersonManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonManageActivity_ViewBinding(PersonManageActivity target, View source) {
    this.target = target;

    // Field and id names differ here: refreshView comes from R.id.refreshLayout, and recyclerView
    // from R.id.recycler. Renaming either side means checking the other.
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonManageActivity target = this.target;
    // A null target means the binding is already released, so the call throws rather than clear
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshView = null;
    target.recyclerView = null;
  }
}
