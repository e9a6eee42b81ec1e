/*
 * Binds the four views of the second identification fragment's layout into its fields by view ID,
 * and clears them on unbind. Each lookup fails with the quoted field name if the view is missing
 * or is of another class.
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

public class AlipayIdentification2Fragment_ViewBinding implements Unbinder {
  private AlipayIdentification2Fragment target;

  @UiThread
  public AlipayIdentification2Fragment_ViewBinding(AlipayIdentification2Fragment target,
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
    AlipayIdentification2Fragment target = this.target;
    // Unbind works only once: it drops the fragment reference first, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnNext = null;
    target.tvMsg = null;
    target.tvCode = null;
    target.etValidDate = null;
  }
}
