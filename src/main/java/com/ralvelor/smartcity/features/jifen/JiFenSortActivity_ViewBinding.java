/*
 * Finds each view bound with @BindView in JiFenSortActivity by its id, assigns it to the matching
 * field, and sets those fields back to null on unbind.
 */
package com.ralvelor.smartcity.features.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class JiFenSortActivity_ViewBinding implements Unbinder {
  private JiFenSortActivity target;

  @UiThread
  public JiFenSortActivity_ViewBinding(JiFenSortActivity target) {
    // The lookups start from the window's decor view, so setContentView must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenSortActivity_ViewBinding(JiFenSortActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is not in the layout or the view's class does not match; the
    // quoted text names the field in that error.
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sort = Utils.findRequiredViewAsType(source, R.id.tv_sort, "field 'tv_sort'", TextView.class);
    target.tv_point = Utils.findRequiredViewAsType(source, R.id.tv_point, "field 'tv_point'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenSortActivity target = this.target;
    // A second unbind call finds target already null and throws, so unbinding happens exactly
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_sort = null;
    target.tv_point = null;
    target.refreshView = null;
    target.recyclerView = null;
  }
}
