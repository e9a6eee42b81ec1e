/*
 * Finds the reply screen's list, refresh layout, comment button, like text and super-like layout
 * by id, assigns them to the activity's fields, and nulls them on unbind. A missing or mistyped
 * view makes the constructor throw.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.smartcity.R;

public class ReplayActivity_ViewBinding implements Unbinder {
  private ReplayActivity target;

  @UiThread
  public ReplayActivity_ViewBinding(ReplayActivity target) {
    // Binds against the decor view, which requires setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReplayActivity_ViewBinding(ReplayActivity target, View source) {
    this.target = target;

    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rtv_comment = Utils.findRequiredViewAsType(source, R.id.rtv_comment, "field 'rtv_comment'", RoundTextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReplayActivity target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Releasing the view fields lets the views be collected while the activity object remains.
    target.mRecylerView = null;
    target.mRefreshLayout = null;
    target.rtv_comment = null;
    target.tv_zan = null;
    target.superLikeLayout = null;
  }
}
