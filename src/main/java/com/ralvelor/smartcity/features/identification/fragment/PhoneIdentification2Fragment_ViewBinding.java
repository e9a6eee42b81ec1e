/*
 * Fills the step-two fragment's five view fields from its inflated layout and clears them again on
 * unbind. Each lookup checks both the view id and its type.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class PhoneIdentification2Fragment_ViewBinding implements Unbinder {
  private PhoneIdentification2Fragment target;

  @UiThread
  public PhoneIdentification2Fragment_ViewBinding(PhoneIdentification2Fragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type, and the
    // message names the field.
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.etIssuer = Utils.findRequiredViewAsType(source, R.id.et_issuer, "field 'etIssuer'", EditText.class);
    target.etValidDate = Utils.findRequiredViewAsType(source, R.id.et_valid_date, "field 'etValidDate'", EditText.class);
    target.rlScanIdCard = Utils.findRequiredViewAsType(source, R.id.rl_scan_id_card, "field 'rlScanIdCard'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneIdentification2Fragment target = this.target;
    // Unbinding works only once; a second call throws because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.etIssuer = null;
    target.etValidDate = null;
    target.rlScanIdCard = null;
    target.iv_pic = null;
  }
}
