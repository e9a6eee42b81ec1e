/*
 * Fills the update dialog's view fields by looking up each id under a root view, and clears them
 * again on unbind. The dialog's ButterKnife.bind(this) reaches the two-argument constructor with
 * the window's decor view, so the layout must already be set.
 */
package com.ralvelor.smartcity.utils.download;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;

public class DownLoadDialog_ViewBinding implements Unbinder {
  private DownLoadDialog target;

  @UiThread
  public DownLoadDialog_ViewBinding(DownLoadDialog target) {
    // Uses the decor view as the root, which contains the layout passed to setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DownLoadDialog_ViewBinding(DownLoadDialog target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, with the quoted field description in its message,
    // when the id is missing or the view has another type.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_update_info, "field 'mTvContent'", TextView.class);
    target.mUpdate = Utils.findRequiredViewAsType(source, R.id.btn_ok, "field 'mUpdate'", RoundTextView.class);
    target.mInstall = Utils.findRequiredViewAsType(source, R.id.btn_install, "field 'mInstall'", RoundTextView.class);
    target.mClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mClose'", ImageView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgressBar'", NumberProgressBar.class);
    target.mLLClose = Utils.findRequiredViewAsType(source, R.id.ll_close, "field 'mLLClose'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadDialog target = this.target;
    // Unbinding works once; the target is nulled first, so a second call throws here instead of
    // clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mUpdate = null;
    target.mInstall = null;
    target.mClose = null;
    target.mProgressBar = null;
    target.mLLClose = null;
  }
}
