/*
 * Binds IdentityCardPhotoFragment's three annotated view fields to views found by id in the
 * fragment's layout, and nulls them again on unbind.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class IdentityCardPhotoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this is how a second unbind is detected.
   */
  private IdentityCardPhotoFragment target;

  @UiThread
  public IdentityCardPhotoFragment_ViewBinding(IdentityCardPhotoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different class, and the field
    // name in the message identifies which binding failed.
    target.rl_take_photo = Utils.findRequiredViewAsType(source, R.id.rl_take_photo, "field 'rl_take_photo'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentityCardPhotoFragment target = this.target;
    // Binding is one-shot: calling unbind a second time throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_take_photo = null;
    target.iv_pic = null;
    target.btn_next = null;
  }
}
