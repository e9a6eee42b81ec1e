/*
 * Fills NetErrorDialog's cancel, confirm and title fields from the dialog's views, and nulls them
 * on unbind. The confirm field, mTvSure, is bound to the tv_confirm view. The one-argument
 * constructor searches the decor view, so the content view must already be set.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class NetErrorDialog_ViewBinding implements Unbinder {
  private NetErrorDialog target;

  @UiThread
  public NetErrorDialog_ViewBinding(NetErrorDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetErrorDialog_ViewBinding(NetErrorDialog target, View source) {
    this.target = target;

    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvSure'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetErrorDialog target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;
    target.tv_title = null;
  }
}
