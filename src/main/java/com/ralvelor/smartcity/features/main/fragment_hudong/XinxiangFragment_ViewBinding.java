/*
 * Binds XinxiangFragment's two buttons by id inside the fragment's inflated view and clears them
 * on unbind. Only the two-argument constructor exists, so the caller must pass that root view.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class XinxiangFragment_ViewBinding implements Unbinder {
  private XinxiangFragment target;

  @UiThread
  public XinxiangFragment_ViewBinding(XinxiangFragment target, View source) {
    this.target = target;

    target.tv_write = Utils.findRequiredViewAsType(source, R.id.tv_write, "field 'tv_write'", TextView.class);
    target.tv_history = Utils.findRequiredViewAsType(source, R.id.tv_history, "field 'tv_history'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinxiangFragment target = this.target;
    // The target reference is nulled on the first unbind, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_write = null;
    target.tv_history = null;
  }
}
