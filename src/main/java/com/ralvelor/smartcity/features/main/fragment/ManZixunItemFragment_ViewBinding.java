/*
 * Binds the fragment's list, refresh layout and content frame from the root view passed in, and
 * nulls the three fields on unbind. There is only the root-view constructor, so the fragment
 * passes its own inflated view. Each binding covers one cycle, and unbinding twice throws.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ManZixunItemFragment_ViewBinding implements Unbinder {
  private ManZixunItemFragment target;

  @UiThread
  public ManZixunItemFragment_ViewBinding(ManZixunItemFragment target, View source) {
    this.target = target;

    // The field recyclerView is read from the id recycler, not from an id named recyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    // The content id must be a FrameLayout or a subclass of one.
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManZixunItemFragment target = this.target;
    // After the first unbind target is null, so any later call is refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
    target.content = null;
  }
}
