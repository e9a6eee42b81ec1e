/*
 * Connects the fragment's view fields to views found by id in the inflated layout, and later
 * clears them again. The constructor looks up each id and casts the view to its field's type. The
 * lookups use Butter Knife's required-view helper, which throws if an id is absent or of the wrong
 * type. unbind nulls the same fields so the fragment stops referencing destroyed views. It may be
 * called only once per binding.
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

public class CardIdentification1Fragment_ViewBinding implements Unbinder {
  private CardIdentification1Fragment target;

  @UiThread
  public CardIdentification1Fragment_ViewBinding(CardIdentification1Fragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.et_idcard = Utils.findRequiredViewAsType(source, R.id.et_idcard, "field 'et_idcard'", EditText.class);
    // The view with id et_id_no fills the etBankNo field, which the fragment uses for the bank
    // card number, not an ID number.
    target.etBankNo = Utils.findRequiredViewAsType(source, R.id.et_id_no, "field 'etBankNo'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.cbAgree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cbAgree'", CheckBox.class);
    target.rlScanBankCard = Utils.findRequiredViewAsType(source, R.id.rl_scan_bank_card, "field 'rlScanBankCard'", RelativeLayout.class);
    target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
    target.tv_argee = Utils.findRequiredViewAsType(source, R.id.tv_argee, "field 'tv_argee'", TextView.class);
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardIdentification1Fragment target = this.target;
    // A second unbind on the same binding fails here, because the first call has already cleared
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are reset, so any later unbind hits the check above.
    this.target = null;

    target.etName = null;
    target.et_idcard = null;
    target.etBankNo = null;
    target.btnNext = null;
    target.cbAgree = null;
    target.rlScanBankCard = null;
    target.iv_pic = null;
    target.tv_argee = null;
    target.keyboardview = null;
  }
}
