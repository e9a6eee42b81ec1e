/*
 * Connects the fragment's four annotated view fields to layout views found by id, and unbind
 * clears them again. The binding keeps a reference to the fragment only until unbind.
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

public class CardIdentification2Fragment_ViewBinding implements Unbinder {
  private CardIdentification2Fragment target;

  @UiThread
  public CardIdentification2Fragment_ViewBinding(CardIdentification2Fragment target, View source) {
    this.target = target;

    // Throws if a view with this id is missing from the layout or is not of the given type. The
    // string names the field in that error message.
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etValidDate = Utils.findRequiredViewAsType(source, R.id.et_valid_date, "field 'etValidDate'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CardIdentification2Fragment target = this.target;
    // A second unbind is rejected because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the view references so the fragment stops holding views after unbinding.
    target.tvMsg = null;
    target.tvCode = null;
    target.etValidDate = null;
    target.btnNext = null;
  }
}
