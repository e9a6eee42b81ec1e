/*
 * Binds the points screen's list and refresh layout from the activity's layout into its fields,
 * and nulls them again on unbind. One binding serves one bind and unbind cycle, and a second
 * unbind throws.
 */
package com.ralvelor.smartcity.features.jifen;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class JiFenActivity_ViewBinding implements Unbinder {
  private JiFenActivity target;

  @UiThread
  public JiFenActivity_ViewBinding(JiFenActivity target) {
    // Without an explicit root, the lookup runs over the window's decor view, so setContentView
    // must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JiFenActivity_ViewBinding(JiFenActivity target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of the wrong class stops binding at once.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshView, "field 'refreshView'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JiFenActivity target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.refreshView = null;
  }
}
