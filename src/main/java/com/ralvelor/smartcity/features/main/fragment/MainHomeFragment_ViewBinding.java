/*
 * Connects the view fields of MainHomeFragment to views in its inflated layout and later detaches
 * them. The constructor looks up sixteen ids under the given root view and casts each one to its
 * field's type. unbind nulls the same sixteen fields and drops the target, so each binding can be
 * released only once.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class MainHomeFragment_ViewBinding implements Unbinder {
  private MainHomeFragment target;

  @UiThread
  public MainHomeFragment_ViewBinding(MainHomeFragment target, View source) {
    this.target = target;

    target.ll_jifen = Utils.findRequiredViewAsType(source, R.id.ll_jifen, "field 'll_jifen'", LinearLayout.class);
    target.tv_jifen = Utils.findRequiredViewAsType(source, R.id.tv_jifen, "field 'tv_jifen'", TextView.class);
    target.iv_user = Utils.findRequiredViewAsType(source, R.id.iv_user, "field 'iv_user'", ImageView.class);
    target.scan = Utils.findRequiredViewAsType(source, R.id.scan, "field 'scan'", TextView.class);
    target.kefu = Utils.findRequiredViewAsType(source, R.id.kefu, "field 'kefu'", TextView.class);
    target.iv_home_top = Utils.findRequiredViewAsType(source, R.id.iv_home_top, "field 'iv_home_top'", ImageView.class);
    target.ll_search = Utils.findRequiredViewAsType(source, R.id.ll_search, "field 'll_search'", LinearLayout.class);
    target.ll_weather = Utils.findRequiredViewAsType(source, R.id.ll_weather, "field 'll_weather'", LinearLayout.class);
    target.rl_net_error = Utils.findRequiredViewAsType(source, R.id.rl_net_error, "field 'rl_net_error'", LinearLayout.class);
    target.tv_wendu = Utils.findRequiredViewAsType(source, R.id.tv_wendu, "field 'tv_wendu'", TextView.class);
    target.tv_wendu_type = Utils.findRequiredViewAsType(source, R.id.tv_wendu_type, "field 'tv_wendu_type'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    target.mAppCategoryRecycler = Utils.findRequiredViewAsType(source, R.id.appCategoryRecycler, "field 'mAppCategoryRecycler'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mTopSearch = Utils.findRequiredViewAsType(source, R.id.topSearch, "field 'mTopSearch'", TextView.class);
    target.mTopVoice = Utils.findRequiredViewAsType(source, R.id.topVoice, "field 'mTopVoice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field cleared before the views are nulled, so a
    // second call finds null and throws instead of silently repeating.
    MainHomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the fragment from keeping the old view tree reachable after its
    // view is destroyed; any field bound in the constructor must also be cleared here.
    target.ll_jifen = null;
    target.tv_jifen = null;
    target.iv_user = null;
    target.scan = null;
    target.kefu = null;
    target.iv_home_top = null;
    target.ll_search = null;
    target.ll_weather = null;
    target.rl_net_error = null;
    target.tv_wendu = null;
    target.tv_wendu_type = null;
    target.tv_date = null;
    target.mAppCategoryRecycler = null;
    target.mRefreshLayout = null;
    target.mTopSearch = null;
    target.mTopVoice = null;
  }
}
