/*
 * Looks up the activity's recycler, banner card and banner image views by id and assigns them to
 * its fields, then clears them again on unbind.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.FixedRecyclerView;

public class MoreFuwuAppsActivity_ViewBinding implements Unbinder {
  private MoreFuwuAppsActivity target;

  @UiThread
  public MoreFuwuAppsActivity_ViewBinding(MoreFuwuAppsActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoreFuwuAppsActivity_ViewBinding(MoreFuwuAppsActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'mRecyclerView'", FixedRecyclerView.class);
    target.cardView = Utils.findRequiredViewAsType(source, R.id.cardView, "field 'cardView'", CardView.class);
    target.headView = Utils.findRequiredViewAsType(source, R.id.headView, "field 'headView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoreFuwuAppsActivity target = this.target;
    // A second unbind throws instead of passing silently; target is cleared first so that this
    // check holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.cardView = null;
    target.headView = null;
  }
}
