/*
 * Looks up the activity's six bound views in a root view, stores them in its fields, and clears
 * those fields again on unbind.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.ralvelor.smartcity.R;

public class PublishDemandLocationActivity_ViewBinding implements Unbinder {
  private PublishDemandLocationActivity target;

  @UiThread
  public PublishDemandLocationActivity_ViewBinding(PublishDemandLocationActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandLocationActivity_ViewBinding(PublishDemandLocationActivity target,
      View source) {
    this.target = target;

    // Throws when the id is missing or the view has another type; the field description names the
    // field in the message.
    target.ll_back = Utils.findRequiredViewAsType(source, R.id.ll_back, "field 'll_back'", LinearLayout.class);
    target.iv_search = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'iv_search'", ImageView.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", BHEditText.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvAddress = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRvAddress'", RecyclerView.class);
    target.toolbar_title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolbar_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDemandLocationActivity target = this.target;
    // A second unbind throws, since the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the target first makes any later call fail on the check above.
    this.target = null;

    target.ll_back = null;
    target.iv_search = null;
    target.et_search = null;
    target.mRefreshLayout = null;
    target.mRvAddress = null;
    target.toolbar_title = null;
  }
}
