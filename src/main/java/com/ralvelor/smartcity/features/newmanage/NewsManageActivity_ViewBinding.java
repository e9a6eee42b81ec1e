/*
 * Wires the four view fields of NewsManageActivity to the views found by id, and clears them again
 * on unbind.
 */
package com.ralvelor.smartcity.features.newmanage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class NewsManageActivity_ViewBinding implements Unbinder {
  private NewsManageActivity target;

  @UiThread
  public NewsManageActivity_ViewBinding(NewsManageActivity target) {
    // With only the activity given, lookups start from the window's decor view, so the layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewsManageActivity_ViewBinding(NewsManageActivity target, View source) {
    this.target = target;

    // Each lookup is required: a missing id or a view of another type makes it fail rather than
    // leave the field null.
    target.rl_push = Utils.findRequiredViewAsType(source, R.id.rl_push, "field 'rl_push'", RelativeLayout.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rtv_open = Utils.findRequiredViewAsType(source, R.id.rtv_open, "field 'rtv_open'", RoundTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewsManageActivity target = this.target;
    // A second unbind throws, because the first call drops the target reference. The fields are
    // nulled so the views can be released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_push = null;
    target.mRecylerView = null;
    target.mRefreshLayout = null;
    target.rtv_open = null;
  }
}
