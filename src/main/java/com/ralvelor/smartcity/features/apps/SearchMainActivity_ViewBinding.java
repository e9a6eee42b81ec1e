/*
 * Finds the activity's four annotated views by id and assigns them to its fields, failing at
 * construction if one is missing or of the wrong type. unbind nulls the same fields and throws if
 * called twice.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.gongwen.marqueen.MarqueeView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class SearchMainActivity_ViewBinding implements Unbinder {
  private SearchMainActivity target;

  @UiThread
  public SearchMainActivity_ViewBinding(SearchMainActivity target) {
    // Without an explicit root, views are looked up from the window's decor view, so the layout
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchMainActivity_ViewBinding(SearchMainActivity target, View source) {
    this.target = target;

    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.mEtsearch = Utils.findRequiredViewAsType(source, R.id.etsearch, "field 'mEtsearch'", EditTextField.class);
    target.mAppRecylerView = Utils.findRequiredViewAsType(source, R.id.appRecylerView, "field 'mAppRecylerView'", RecyclerView.class);
    target.marqueeView_hot = Utils.findRequiredViewAsType(source, R.id.marqueeView_hot, "field 'marqueeView_hot'", MarqueeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchMainActivity target = this.target;
    // Clearing target marks the binding as spent; a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_cancel = null;
    target.mEtsearch = null;
    target.mAppRecylerView = null;
    target.marqueeView_hot = null;
  }
}
