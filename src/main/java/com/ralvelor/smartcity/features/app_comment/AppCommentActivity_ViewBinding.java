/*
 * Binds five views from the comment screen's layout into fields of an AppCommentActivity and later
 * clears them. The constructors look up each view by id under a root view, and ButterKnife's
 * required lookup fails when a view is missing or has another type. Construct once, then call
 * unbind at most once.
 */
package com.ralvelor.smartcity.features.app_comment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.iarcuschin.simpleratingbar.SimpleRatingBar;
import com.ralvelor.smartcity.R;

public class AppCommentActivity_ViewBinding implements Unbinder {
  private AppCommentActivity target;

  @UiThread
  public AppCommentActivity_ViewBinding(AppCommentActivity target) {
    // With no root given, views are searched under the window's decor view, so the activity's
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppCommentActivity_ViewBinding(AppCommentActivity target, View source) {
    this.target = target;

    target.publishContent = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'publishContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.tv_fenshu = Utils.findRequiredViewAsType(source, R.id.tv_fenshu, "field 'tv_fenshu'", TextView.class);
    target.rb_starts = Utils.findRequiredViewAsType(source, R.id.rb_starts, "field 'rb_starts'", SimpleRatingBar.class);
    target.momentAddPhotos = Utils.findRequiredViewAsType(source, R.id.moment_add_photos, "field 'momentAddPhotos'", BGASortableNinePhotoLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AppCommentActivity target = this.target;
    // Target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding these views after unbinding.
    target.publishContent = null;
    target.tvCount = null;
    target.tv_fenshu = null;
    target.rb_starts = null;
    target.momentAddPhotos = null;
  }
}
