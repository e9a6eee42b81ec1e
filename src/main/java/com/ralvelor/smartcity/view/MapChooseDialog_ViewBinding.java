/*
 * Wires MapChooseDialog's two TextView fields to the tv_gaode and tv_baidu views, and nulls them
 * again on unbind. The one-argument constructor searches the dialog's decor view, which holds
 * these views only after setContentView.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class MapChooseDialog_ViewBinding implements Unbinder {
  private MapChooseDialog target;

  @UiThread
  public MapChooseDialog_ViewBinding(MapChooseDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MapChooseDialog_ViewBinding(MapChooseDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and names
    // the field in its message.
    target.gaode = Utils.findRequiredViewAsType(source, R.id.tv_gaode, "field 'gaode'", TextView.class);
    target.baidu = Utils.findRequiredViewAsType(source, R.id.tv_baidu, "field 'baidu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapChooseDialog target = this.target;
    // unbind works only once; a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gaode = null;
    target.baidu = null;
  }
}
