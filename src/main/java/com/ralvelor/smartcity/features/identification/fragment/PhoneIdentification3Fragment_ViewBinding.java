/*
 * Looks up the fragment's next button, scan area and picture view in the given root view and
 * stores them in its fields. It throws if an id is missing or has the wrong type. unbind clears
 * the fields and can succeed only once.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class PhoneIdentification3Fragment_ViewBinding implements Unbinder {
  private PhoneIdentification3Fragment target;

  @UiThread
  public PhoneIdentification3Fragment_ViewBinding(PhoneIdentification3Fragment target,
      View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.rlScanIdCard = Utils.findRequiredViewAsType(source, R.id.rl_scan_id_card, "field 'rlScanIdCard'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
  }

  @Override
  @CallSuper
public void unbind() {
    PhoneIdentification3Fragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the state check above trips on any repeat call.
    this.target = null;

    target.btnNext = null;
    target.rlScanIdCard = null;
    target.iv_pic = null;
  }
}
