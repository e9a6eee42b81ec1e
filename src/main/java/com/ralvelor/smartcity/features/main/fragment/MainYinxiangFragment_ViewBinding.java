/*
 * Fills a MainYinxiangFragment's three view fields from a root view by id and nulls them on
 * unbind. Each lookup throws if the id is missing or the view has a different type.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundLinearLayout;
import com.ralvelor.smartcity.R;

public class MainYinxiangFragment_ViewBinding implements Unbinder {
  private MainYinxiangFragment target;

  @UiThread
  public MainYinxiangFragment_ViewBinding(MainYinxiangFragment target, View source) {
    this.target = target;

    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
    target.rl_content = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'rl_content'", FrameLayout.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", RoundLinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainYinxiangFragment target = this.target;
    // unbind can run only once: the target is cleared on the next line, so a later call throws
    // here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_top = null;
    target.rl_content = null;
    target.ll_search = null;
  }
}
