/*
 * Binds one TextView, tv_tips, into the activity and clears it on unbind.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class NetworkTipsActivity_ViewBinding implements Unbinder {
  private NetworkTipsActivity target;

  /**
   * Uses the decor view as the root, so the layout must already be set.
   */
  @UiThread
  public NetworkTipsActivity_ViewBinding(NetworkTipsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkTipsActivity_ViewBinding(NetworkTipsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or its view is not a TextView.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkTipsActivity target = this.target;
    // A second unbind throws because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
  }
}
