/*
 * Binds the four views of SocialIdentification2Fragment from the inflated layout by ID and clears
 * them again on unbind. findRequiredViewAsType fails with the quoted field name when an ID is
 * missing or has the wrong type.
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

public class SocialIdentification2Fragment_ViewBinding implements Unbinder {
  private SocialIdentification2Fragment target;

  @UiThread
  public SocialIdentification2Fragment_ViewBinding(SocialIdentification2Fragment target,
      View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etValidDate = Utils.findRequiredViewAsType(source, R.id.et_valid_date, "field 'etValidDate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialIdentification2Fragment target = this.target;
    // Unbinding works once: target is cleared before the fields are nulled, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvMsg = null;
    target.tvCode = null;
    target.etValidDate = null;
  }
}
