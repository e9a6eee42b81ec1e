package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

/**
 * Finds the list and refresh layout of LoginHistoryActivity by id and assigns them to its fields.
 * unbind nulls both fields again. A second unbind throws, because target has already been cleared.
 */
public class LoginHistoryActivity_ViewBinding implements Unbinder {
  private LoginHistoryActivity target;

  @UiThread
  public LoginHistoryActivity_ViewBinding(LoginHistoryActivity target) {
    // Without an explicit root, the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginHistoryActivity_ViewBinding(LoginHistoryActivity target, View source) {
    this.target = target;

    // Each lookup fails if the id is absent or the view is of another type than the field expects.
    target.rvHistory = Utils.findRequiredViewAsType(source, R.id.rv_history, "field 'rvHistory'", RecyclerView.class);
    target.srlHistory = Utils.findRequiredViewAsType(source, R.id.srl_history, "field 'srlHistory'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHistory = null;
    target.srlHistory = null;
  }
}
