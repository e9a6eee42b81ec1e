/*
 * Connects the views of FaceIdentification1Fragment's layout to its fields and clears them again.
 * The constructor looks up each view by id in source and stores it, cast to the field's type, on
 * the fragment. unbind drops the link to the fragment and nulls every field so the views can be
 * released; it may be called only once.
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

public class FaceIdentification1Fragment_ViewBinding implements Unbinder {
  private FaceIdentification1Fragment target;

  @UiThread
  public FaceIdentification1Fragment_ViewBinding(FaceIdentification1Fragment target, View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType throws an exception naming the field when the id is
    // absent or the view has another type, so a layout change surfaces here and not later as a
    // null field.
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
    FaceIdentification1Fragment target = this.target;
    // A second unbind throws, since target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the binding no longer references the fragment.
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
