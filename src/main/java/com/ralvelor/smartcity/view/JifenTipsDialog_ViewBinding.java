/*
 * Fills and clears JifenTipsDialog's image and text fields, looking each one up by id under a root
 * view.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class JifenTipsDialog_ViewBinding implements Unbinder {
  private JifenTipsDialog target;

  @UiThread
  public JifenTipsDialog_ViewBinding(JifenTipsDialog target) {
    // Without a root, the search runs in the dialog window's decor view, so the content must be
    // set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JifenTipsDialog_ViewBinding(JifenTipsDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type. Field jifen takes
    // iv_jifen and tv_jifen takes tv_gongxi.
    target.jifen = Utils.findRequiredViewAsType(source, R.id.iv_jifen, "field 'jifen'", ImageView.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_gongxi, "field 'tv_jifen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JifenTipsDialog target = this.target;
    // Works only once: target is nulled, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.jifen = null;
    target.tv_jifen = null;
  }
}
