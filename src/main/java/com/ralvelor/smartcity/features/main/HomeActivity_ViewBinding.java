/*
 * Binds eight HomeActivity view fields to views in its layout by id and clears them again on
 * unbind. The one-argument constructor looks them up in the window's decor view, and the
 * two-argument one searches any given root view. unbind nulls the same fields, so the activity no
 * longer holds those views.
 */
package com.ralvelor.smartcity.features.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.flyco.roundview.RoundFrameLayout;
import com.ralvelor.smartcity.R;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity target;

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target) {
    // The lookups run immediately against the decor view, so the activity's layout must already be
    // set when this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or if the view there is not of
    // the given type. The quoted field name goes into that error message.
    target.mBottomNavigationBar = Utils.findRequiredViewAsType(source, R.id.bottom_navigation_bar, "field 'mBottomNavigationBar'", BottomNavigationBar.class);
    target.fl_close = Utils.findRequiredViewAsType(source, R.id.fl_close, "field 'fl_close'", FrameLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.rl_bottom_right = Utils.findRequiredViewAsType(source, R.id.rl_bottom_right, "field 'rl_bottom_right'", LinearLayout.class);
    target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", LinearLayout.class);
    target.fl_round_bg = Utils.findRequiredViewAsType(source, R.id.fl_round_bg, "field 'fl_round_bg'", FrameLayout.class);
    target.rrl_ground = Utils.findRequiredViewAsType(source, R.id.rrl_ground, "field 'rrl_ground'", RoundFrameLayout.class);
    target.iv_round = Utils.findRequiredViewAsType(source, R.id.iv_round, "field 'iv_round'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeActivity target = this.target;
    // unbind may run only once per binding. A second call throws, because target has already been
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views, so the activity does not keep its old view tree alive
    // after unbinding.
    target.mBottomNavigationBar = null;
    target.fl_close = null;
    target.tv_title = null;
    target.rl_bottom_right = null;
    target.ll_content = null;
    target.fl_round_bg = null;
    target.rrl_ground = null;
    target.iv_round = null;
  }
}
