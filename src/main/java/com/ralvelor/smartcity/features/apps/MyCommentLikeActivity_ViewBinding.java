/*
 * Looks up the comment and like tabs, their underline views and the view pager in an activity's
 * view tree and stores them in MyCommentLikeActivity's fields. unbind clears those fields and
 * drops the activity, and it may run only once. The one-argument constructor searches the window's
 * decor view.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class MyCommentLikeActivity_ViewBinding implements Unbinder {
  private MyCommentLikeActivity target;

  @UiThread
  public MyCommentLikeActivity_ViewBinding(MyCommentLikeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCommentLikeActivity_ViewBinding(MyCommentLikeActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the quoted
    // field name goes into that error message.
    target.tv_comment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tv_comment'", TextView.class);
    target.tv_like = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tv_like'", TextView.class);
    target.line_comment = Utils.findRequiredView(source, R.id.line_comment, "field 'line_comment'");
    target.line_like = Utils.findRequiredView(source, R.id.line_like, "field 'line_like'");
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCommentLikeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_comment = null;
    target.tv_like = null;
    target.line_comment = null;
    target.line_like = null;
    target.mViewPager = null;
  }
}
