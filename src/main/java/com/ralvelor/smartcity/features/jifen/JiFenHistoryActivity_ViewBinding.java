/*
 * Finds each view bound with @BindView in JiFenHistoryActivity by its id, assigns it to the
 * matching field, and sets those fields back to null on unbind.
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

public class JiFenHistoryActivity_ViewBinding implements Unbinder {
  private JiFenHistoryActivity target;

  @UiThread
  public JiFenHistoryActivity_ViewBinding(JiFenHistoryActivity target) {
    // The window's decor view is used as the root for the lookups, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenHistoryActivity_ViewBinding(JiFenHistoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type; the
    // quoted field name is used in that error message.
    target.tv_back = Utils.findRequiredViewAsType(source, R.id.tv_back, "field 'tv_back'", ImageView.class);
    target.tv_huoqu = Utils.findRequiredViewAsType(source, R.id.tv_huoqu, "field 'tv_huoqu'", TextView.class);
    target.tv_zhichu = Utils.findRequiredViewAsType(source, R.id.tv_zhichu, "field 'tv_zhichu'", TextView.class);
    target.tv_total_points = Utils.findRequiredViewAsType(source, R.id.tv_total_points, "field 'tv_total_points'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenHistoryActivity target = this.target;
    // Unbinding only works once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_back = null;
    target.tv_huoqu = null;
    target.tv_zhichu = null;
    target.tv_total_points = null;
    target.refreshView = null;
    target.recyclerView = null;
  }
}
