/*
 * Binds the views of an AppsEditActivity to its fields by resource id and nulls them on unbind.
 * Each lookup goes through Utils.findRequiredViewAsType, which fails on a missing or wrongly typed
 * view and names the quoted field. The one-argument constructor searches the activity window's
 * decor view.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class AppsEditActivity_ViewBinding implements Unbinder {
  private AppsEditActivity target;

  @UiThread
  public AppsEditActivity_ViewBinding(AppsEditActivity target) {
    // The activity's layout must already be set so that the required views exist under the decor
    // view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppsEditActivity_ViewBinding(AppsEditActivity target, View source) {
    this.target = target;

    target.mCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mCancel'", TextView.class);
    target.mSure = Utils.findRequiredViewAsType(source, R.id.tv_sure, "field 'mSure'", TextView.class);
    target.rtv_reset = Utils.findRequiredViewAsType(source, R.id.rtv_reset, "field 'rtv_reset'", TextView.class);
    target.mMyRecylerView = Utils.findRequiredViewAsType(source, R.id.my_recycleview, "field 'mMyRecylerView'", RecyclerView.class);
    target.mCategoryRecylerView = Utils.findRequiredViewAsType(source, R.id.categoryRecylerView, "field 'mCategoryRecylerView'", RecyclerView.class);
    target.mCommonTabLayout = Utils.findRequiredViewAsType(source, R.id.commonTabLayout, "field 'mCommonTabLayout'", TabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppsEditActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCancel = null;
    target.mSure = null;
    target.rtv_reset = null;
    target.mMyRecylerView = null;
    target.mCategoryRecylerView = null;
    target.mCommonTabLayout = null;
  }
}
