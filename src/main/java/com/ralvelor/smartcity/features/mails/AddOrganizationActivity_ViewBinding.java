/*
 * Connects AddOrganizationActivity's bound fields to views. The constructor looks up each id
 * inside the source view, casts it and stores it on the activity, and unbind sets those fields
 * back to null. The one-argument constructor uses the activity's decor view as the source.
 */
package com.ralvelor.smartcity.features.mails;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class AddOrganizationActivity_ViewBinding implements Unbinder {
  private AddOrganizationActivity target;

  @UiThread
  public AddOrganizationActivity_ViewBinding(AddOrganizationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrganizationActivity_ViewBinding(AddOrganizationActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
    // field name goes into that error message.
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'etSearch'", EditTextField.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rlHint = Utils.findRequiredViewAsType(source, R.id.rl_hint, "field 'rlHint'", RelativeLayout.class);
    target.rl_search = Utils.findRequiredViewAsType(source, R.id.rl_search, "field 'rl_search'", RelativeLayout.class);
    // The rv_organization id belongs to the refresh layout, not to the RecyclerView.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_organization, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrganizationActivity target = this.target;
    // A second unbind throws, since target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etSearch = null;
    target.tvHint = null;
    target.rlHint = null;
    target.rl_search = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
  }
}
