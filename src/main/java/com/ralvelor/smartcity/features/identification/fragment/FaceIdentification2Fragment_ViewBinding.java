/*
 * Connects the four views of FaceIdentification2Fragment's layout to its fields and clears them on
 * unbind. Each view is found by id in source and cast to the field's type. The lookup throws an
 * exception naming the field when a view is absent or has another type.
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

public class FaceIdentification2Fragment_ViewBinding implements Unbinder {
  private FaceIdentification2Fragment target;

  @UiThread
  public FaceIdentification2Fragment_ViewBinding(FaceIdentification2Fragment target, View source) {
    this.target = target;

    target.btnNext = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btnNext'", Button.class);
    target.tvMsg = Utils.findRequiredViewAsType(source, R.id.tv_msg, "field 'tvMsg'", TextView.class);
    target.tvCode = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tvCode'", TextView.class);
    target.etValidDate = Utils.findRequiredViewAsType(source, R.id.et_valid_date, "field 'etValidDate'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FaceIdentification2Fragment target = this.target;
    // unbind works only once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the fragment drop its references to the destroyed views.
    target.btnNext = null;
    target.tvMsg = null;
    target.tvCode = null;
    target.etValidDate = null;
  }
}
