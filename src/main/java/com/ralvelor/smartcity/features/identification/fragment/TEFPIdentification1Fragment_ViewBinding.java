/*
 * Connects the fragment's eight view fields to their views in the inflated layout and releases
 * them again. The constructor looks up each view by its layout id and casts it to the field's
 * type, failing with an exception if a view is absent or of another type. unbind sets every field
 * back to null and can run only once per binding.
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

public class TEFPIdentification1Fragment_ViewBinding implements Unbinder {
  private TEFPIdentification1Fragment target;

  @UiThread
  public TEFPIdentification1Fragment_ViewBinding(TEFPIdentification1Fragment target, View source) {
    this.target = target;

    // The text argument names the field, so a failed lookup reports which binding broke.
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
    TEFPIdentification1Fragment target = this.target;
    // Nulling the target on the first call makes any later call fail here instead of touching a
    // fragment whose views are already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field lets the old views be collected once the fragment's view is gone, even
    // while the fragment object itself lives on.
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
