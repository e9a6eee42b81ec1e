/*
 * Binds SearchAppActivity's back icon, search field and app list to their layout views and nulls
 * them on unbind. Lookups throw if a view is missing or of another type.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class SearchAppActivity_ViewBinding implements Unbinder {
  private SearchAppActivity target;

  @UiThread
  public SearchAppActivity_ViewBinding(SearchAppActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchAppActivity_ViewBinding(SearchAppActivity target, View source) {
    this.target = target;

    // The quoted strings name the field in the error raised when a view is absent.
    target.mBack = Utils.findRequiredViewAsType(source, R.id.back, "field 'mBack'", ImageView.class);
    target.mEtsearch = Utils.findRequiredViewAsType(source, R.id.etsearch, "field 'mEtsearch'", EditTextField.class);
    target.mAppRecylerView = Utils.findRequiredViewAsType(source, R.id.appRecylerView, "field 'mAppRecylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchAppActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBack = null;
    target.mEtsearch = null;
    target.mAppRecylerView = null;
  }
}
