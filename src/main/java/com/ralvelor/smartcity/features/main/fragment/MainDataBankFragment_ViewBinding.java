/*
 * Binds three views of the fragment's layout into its fields from the given root view: the list,
 * the refresh layout and the top bar container. unbind sets them all back to null. The binding
 * holds its fragment only until unbind, and a second call throws.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MainDataBankFragment_ViewBinding implements Unbinder {
  private MainDataBankFragment target;

  @UiThread
  public MainDataBankFragment_ViewBinding(MainDataBankFragment target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another class ends binding with an error
    // instead of a null field.
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    // ll_top must be a LinearLayout, or a subclass of one, in the layout.
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainDataBankFragment target = this.target;
    // Repeated unbind is rejected because target was already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycler = null;
    target.mRefreshLayout = null;
    target.ll_top = null;
  }
}
