/*
 * Connects CameraLiveActivity's list and refresh layout fields to the views with ids recylerView
 * and refreshLayout, and clears them again in unbind, which throws if called a second time.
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

public class CameraLiveActivity_ViewBinding implements Unbinder {
  private CameraLiveActivity target;

  @UiThread
  public CameraLiveActivity_ViewBinding(CameraLiveActivity target) {
    // Without an explicit root, lookup starts from the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraLiveActivity_ViewBinding(CameraLiveActivity target, View source) {
    this.target = target;

    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraLiveActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to the views once the binding is
    // released.
    target.mRecylerView = null;
    target.mRefreshLayout = null;
  }
}
