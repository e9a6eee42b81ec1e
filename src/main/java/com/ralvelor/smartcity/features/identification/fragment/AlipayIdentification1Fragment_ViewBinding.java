/*
 * Binds the eight views of the first identification fragment's layout into that fragment's fields
 * by view ID, and clears them again on unbind. The constructor runs on the UI thread with the
 * inflated layout as source. Unbind may run once; after that the binding keeps no reference to the
 * fragment.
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

public class AlipayIdentification1Fragment_ViewBinding implements Unbinder {
  private AlipayIdentification1Fragment target;

  @UiThread
  public AlipayIdentification1Fragment_ViewBinding(AlipayIdentification1Fragment target,
      View source) {
    this.target = target;

    // Each lookup fails, naming the quoted field, when the ID is missing from source or the view
    // is not of the given class. So a layout change that drops or retypes one of these views
    // breaks binding here.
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
    AlipayIdentification1Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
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
