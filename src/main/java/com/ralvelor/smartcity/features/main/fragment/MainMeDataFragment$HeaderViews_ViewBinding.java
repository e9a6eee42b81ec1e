/*
 * Connects a MainMeDataFragment.HeaderViews holder to its header view by finding the required
 * TextView by id, and unbind nulls it again; unbind may run only once.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class MainMeDataFragment$HeaderViews_ViewBinding implements Unbinder {
  private MainMeDataFragment.HeaderViews target;

  @UiThread
  public MainMeDataFragment$HeaderViews_ViewBinding(MainMeDataFragment.HeaderViews target,
      View source) {
    this.target = target;

    target.tv_zhanghu = Utils.findRequiredViewAsType(source, R.id.tv_zhanghu, "field 'tv_zhanghu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainMeDataFragment.HeaderViews target = this.target;
    // Because target is cleared before the field, a repeated unbind call ends here with an
    // exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_zhanghu = null;
  }
}
