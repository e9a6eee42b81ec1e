/*
 * Looks up six views of the comment detail activity by id: list, refresh layout, comment button,
 * like label, like-animation layout and toolbar image button. It stores each one in its field on
 * the activity. unbind sets all six fields back to null and throws if the bindings were already
 * cleared.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.smartcity.R;

public class ShareLifeCommentDetailActivity_ViewBinding implements Unbinder {
  private ShareLifeCommentDetailActivity target;

  @UiThread
  public ShareLifeCommentDetailActivity_ViewBinding(ShareLifeCommentDetailActivity target) {
    // Uses the window's decor view as the root, so every id is searched in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareLifeCommentDetailActivity_ViewBinding(ShareLifeCommentDetailActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the layout or the view has another type.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.rtv_comment = Utils.findRequiredViewAsType(source, R.id.rtv_comment, "field 'rtv_comment'", RoundTextView.class);
    target.tv_zan = Utils.findRequiredViewAsType(source, R.id.tv_zan, "field 'tv_zan'", TextView.class);
    target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
    target.toolbar_right_image_btn = Utils.findRequiredViewAsType(source, R.id.toolbar_right_image_btn, "field 'toolbar_right_image_btn'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareLifeCommentDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call reaches this throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecylerView = null;
    target.mRefreshLayout = null;
    target.rtv_comment = null;
    target.tv_zan = null;
    target.superLikeLayout = null;
    target.toolbar_right_image_btn = null;
  }
}
