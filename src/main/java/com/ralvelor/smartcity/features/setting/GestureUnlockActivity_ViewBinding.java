/*
 * Finds the lock pattern view, message text, avatar image and "more" text by id and assigns them
 * to GestureUnlockActivity's fields. unbind nulls all four fields again. A second unbind throws
 * IllegalStateException, because target has already been cleared.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.LockPatternView;

public class GestureUnlockActivity_ViewBinding implements Unbinder {
  private GestureUnlockActivity target;

  @UiThread
  public GestureUnlockActivity_ViewBinding(GestureUnlockActivity target) {
    // Without an explicit root, the window's decor view is searched, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GestureUnlockActivity_ViewBinding(GestureUnlockActivity target, View source) {
    this.target = target;

    // Each lookup fails if its id is missing from the layout or the view has an unexpected type,
    // so layout and fields must stay in step.
    target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
    target.messageTv = Utils.findRequiredViewAsType(source, R.id.message, "field 'messageTv'", TextView.class);
    target.accountImg = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'accountImg'", ImageView.class);
    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GestureUnlockActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lockPatternView = null;
    target.messageTv = null;
    target.accountImg = null;
    target.tv_more = null;
  }
}
