/*
 * Binds the grid and the "more" row of MainFuwuItemFragment from its root view, and nulls them on
 * unbind, which may run only once.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.FixedRecyclerView;

public class MainFuwuItemFragment_ViewBinding implements Unbinder {
  private MainFuwuItemFragment target;

  @UiThread
  public MainFuwuItemFragment_ViewBinding(MainFuwuItemFragment target, View source) {
    this.target = target;

    // Throws if the layout has no such id or the view found is not a FixedRecyclerView.
    target.recycler_top = Utils.findRequiredViewAsType(source, R.id.recycler_top, "field 'recycler_top'", FixedRecyclerView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainFuwuItemFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target afterwards is what makes a repeat call throw.
    this.target = null;

    target.recycler_top = null;
    target.ll_more = null;
  }
}
