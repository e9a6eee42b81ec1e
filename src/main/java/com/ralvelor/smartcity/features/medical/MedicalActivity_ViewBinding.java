/*
 * Binds the four MedicalActivity view fields to views found by ID, and clears them on unbind.
 */
package com.ralvelor.smartcity.features.medical;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class MedicalActivity_ViewBinding implements Unbinder {
  private MedicalActivity target;

  @UiThread
  public MedicalActivity_ViewBinding(MedicalActivity target) {
    // Without an explicit source view, lookups search the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MedicalActivity_ViewBinding(MedicalActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view is missing or is of another type, so a layout
    // without these IDs fails here.
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.tv_search = Utils.findRequiredViewAsType(source, R.id.tv_search, "field 'tv_search'", TextView.class);
    target.et_local_search = Utils.findRequiredViewAsType(source, R.id.et_local_search, "field 'et_local_search'", EditText.class);
    target.tv_local_search = Utils.findRequiredViewAsType(source, R.id.tv_local_search, "field 'tv_local_search'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MedicalActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so a second unbind throws instead of nulling the fields twice.
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.et_search = null;
    target.tv_search = null;
    target.et_local_search = null;
    target.tv_local_search = null;
  }
}
