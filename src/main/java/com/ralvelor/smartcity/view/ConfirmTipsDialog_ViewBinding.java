/*
 * Fills the four view fields of a ConfirmTipsDialog from its window by id and clears them in
 * unbind. ButterKnife.bind(dialog) builds it from the decor view. Each lookup fails if its id is
 * missing or the view has another type.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ConfirmTipsDialog_ViewBinding implements Unbinder {
  private ConfirmTipsDialog target;

  @UiThread
  public ConfirmTipsDialog_ViewBinding(ConfirmTipsDialog target) {
    // Valid only after setContentView, since the views are searched in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConfirmTipsDialog_ViewBinding(ConfirmTipsDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", FrameLayout.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvSure'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmTipsDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw instead of nulling the fields twice.
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.close = null;
    target.mTvSure = null;
  }
}
