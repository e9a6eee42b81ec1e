/*
 * Connects JournalismActivity's annotated fields to views in its layout and clears them again. The
 * one-argument constructor searches the activity's decor view; unbind drops the references and may
 * run only once.
 */
package com.ralvelor.smartcity.features.traffic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class JournalismActivity_ViewBinding implements Unbinder {
  private JournalismActivity target;

  @UiThread
  public JournalismActivity_ViewBinding(JournalismActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JournalismActivity_ViewBinding(JournalismActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field when the id is absent or the view has
    // another type, so the layout must contain both ids.
    target.rvJournalism = Utils.findRequiredViewAsType(source, R.id.rv_journalism, "field 'rvJournalism'", RecyclerView.class);
    target.srlJournalism = Utils.findRequiredViewAsType(source, R.id.srl_journalism, "field 'srlJournalism'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JournalismActivity target = this.target;
    // A second unbind throws instead of passing silently, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvJournalism = null;
    target.srlJournalism = null;
  }
}
