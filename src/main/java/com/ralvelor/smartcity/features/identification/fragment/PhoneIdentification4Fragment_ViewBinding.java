/*
 * Looks up the fragment's message, resend-code text, code input and next button in the given root
 * view and stores them in its fields. It throws if an id is missing or has the wrong type. unbind
 * clears all four fields once and releases the fragment.
 */
package com.ralvelor.smartcity.features.identification.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class PhoneIdentification4Fragment_ViewBinding implements Unbinder {
  private PhoneIdentification4Fragment target;

  @UiThread
  public PhoneIdentification4Fragment_ViewBinding(PhoneIdentification4Fragment target,
      View source) {
    this.target = target;

    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etValidDate = Utils.findRequiredViewAsType(source, R.id.et_valid_date, "field 'etValidDate'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
public void unbind() {
    PhoneIdentification4Fragment target = this.target;
    // Calling unbind twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMsg = null;
    target.tvCode = null;
    target.etValidDate = null;
    target.btnNext = null;
  }
}
