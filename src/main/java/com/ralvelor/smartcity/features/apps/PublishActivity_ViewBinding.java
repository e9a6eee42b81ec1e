/*
 * Fills PublishActivity's eight view fields by looking each one up by id under a root view, and
 * sets them all back to null on unbind. The one-argument constructor searches the window's decor
 * view, so the activity's layout must already be set when the binding is created. A binding can be
 * unbound only once.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.DisallowInterceptEditText;

public class PublishActivity_ViewBinding implements Unbinder {
  private PublishActivity target;

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target) {
    // Uses the whole window as the search root, which only works after the content view is in
    // place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishActivity_ViewBinding(PublishActivity target, View source) {
    this.target = target;

    // Each lookup fails when the id is absent or the view has a different type; the quoted field
    // name is used in that error message.
    target.publishContent = Utils.findRequiredViewAsType(source, R.id.publish_content, "field 'publishContent'", DisallowInterceptEditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
    target.iv_selected = Utils.findRequiredViewAsType(source, R.id.iv_selected, "field 'iv_selected'", ImageView.class);
    target.momentAddPhotos = Utils.findRequiredViewAsType(source, R.id.moment_add_photos, "field 'momentAddPhotos'", BGASortableNinePhotoLayout.class);
    target.tv_submit = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'tv_submit'", RoundTextView.class);
    target.tv_address_desc = Utils.findRequiredViewAsType(source, R.id.tv_address_desc, "field 'tv_address_desc'", TextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding stops holding the
    // activity.
    this.target = null;

    target.publishContent = null;
    target.tvCount = null;
    target.iv_selected = null;
    target.momentAddPhotos = null;
    target.tv_submit = null;
    target.tv_address_desc = null;
    target.ll_address = null;
    target.tv_address = null;
  }
}
