/*
 * Finds the three text views of ARResultActivity by id, stores them in its fields, and sets those
 * fields back to null on unbind.
 */
package com.ralvelor.smartcity.features.ARScan;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ARResultActivity_ViewBinding implements Unbinder {
  private ARResultActivity target;

  @UiThread
  public ARResultActivity_ViewBinding(ARResultActivity target) {
    // Binding from the window's decor view needs the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ARResultActivity_ViewBinding(ARResultActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when no view has this id or the view has another type, so a
    // layout change that drops an id fails here.
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_empty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tv_empty'", TextView.class);
    target.rtv_url = Utils.findRequiredViewAsType(source, R.id.rtv_url, "field 'rtv_url'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ARResultActivity target = this.target;
    // Calling unbind a second time throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_result = null;
    target.tv_empty = null;
    target.rtv_url = null;
  }
}
