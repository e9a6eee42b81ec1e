/*
 * Fills the fragment's view fields from the inflated layout, and clears them again later. The
 * constructor looks up each id under source and casts the view to the field's declared type. If a
 * view is missing or has another type, findRequiredViewAsType throws an error that names the
 * field. unbind sets the same fields back to null so the fragment no longer holds the views, and
 * it may be called only once.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class SocialIdentification1Fragment_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it so that a second call can be detected.
   */
  private SocialIdentification1Fragment target;

  @UiThread
  public SocialIdentification1Fragment_ViewBinding(SocialIdentification1Fragment target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.etIdNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etIdNo'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.tv_argee = Utils.findRequiredViewAsType(source, R.id.tv_argee, "field 'tv_argee'", TextView.class);
    target.rlScanIdCard = Utils.findRequiredViewAsType(source, R.id.rl_scan_id_card, "field 'rlScanIdCard'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialIdentification1Fragment target = this.target;
    // A repeated unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etIdNo = null;
    target.btnNext = null;
    target.cbAgree = null;
    target.tv_argee = null;
    target.rlScanIdCard = null;
    target.iv_pic = null;
    target.keyboardview = null;
  }
}
