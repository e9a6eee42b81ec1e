/*
 * Binds the activity's recyclerView and refreshView fields to views in its layout, and clears them
 * again on unbind. The one-argument constructor looks them up under the window's decor view.
 */
package com.ralvelor.smartcity.features.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class IdentificationLevelActivity_ViewBinding implements Unbinder {
  private IdentificationLevelActivity target;

  @UiThread
  public IdentificationLevelActivity_ViewBinding(IdentificationLevelActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationLevelActivity_ViewBinding(IdentificationLevelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so a layout mismatch
    // shows up at bind time.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
