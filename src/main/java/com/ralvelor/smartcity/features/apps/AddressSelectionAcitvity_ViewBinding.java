/*
 * Looks up six views of the address-selection activity under a root view by ID, stores them in the
 * activity's fields, and clears those fields again on unbind. Each binding object serves one bind
 * and unbind cycle.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.amap.api.maps.MapView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class AddressSelectionAcitvity_ViewBinding implements Unbinder {
  private AddressSelectionAcitvity target;

  @UiThread
  public AddressSelectionAcitvity_ViewBinding(AddressSelectionAcitvity target) {
    // Uses the window's decor view as the root, so the content layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressSelectionAcitvity_ViewBinding(AddressSelectionAcitvity target, View source) {
    this.target = target;

    // Throws if the ID is absent or the view has another type; the quoted field name goes into
    // that error message.
    target.mapView = Utils.findRequiredViewAsType(source, R.id.mapView, "field 'mapView'", MapView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvAddress'", RecyclerView.class);
    target.iv_reset = Utils.findRequiredViewAsType(source, R.id.iv_reset, "field 'iv_reset'", ImageView.class);
    target.tv_city = Utils.findRequiredViewAsType(source, R.id.tv_city, "field 'tv_city'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressSelectionAcitvity target = this.target;
    // Because target is nulled just below, a second unbind fails here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mapView = null;
    target.et_search = null;
    target.mRefreshLayout = null;
    target.mRvAddress = null;
    target.iv_reset = null;
    target.tv_city = null;
  }
}
