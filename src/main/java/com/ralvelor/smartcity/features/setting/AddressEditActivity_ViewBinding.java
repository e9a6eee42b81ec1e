/*
 * Connects the six view fields of the address editor to views in its layout, and later lets them
 * go. The one-argument constructor searches from the activity's window decor view, and the
 * two-argument one takes any root view. unbind may run only once; after it, the activity's view
 * fields are null.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class AddressEditActivity_ViewBinding implements Unbinder {
  private AddressEditActivity target;

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target) {
    // Uses the decor view as the root, so the activity's layout must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressEditActivity_ViewBinding(AddressEditActivity target, View source) {
    this.target = target;

    // Each view is required: if the id is missing or the view has the wrong type, the lookup
    // fails, and the quoted field name appears in that error.
    target.mArea = Utils.findRequiredViewAsType(source, R.id.area, "field 'mArea'", TextView.class);
    target.mAreaPicker = Utils.findRequiredViewAsType(source, R.id.areaPicker, "field 'mAreaPicker'", RelativeLayout.class);
    target.mDelete = Utils.findRequiredViewAsType(source, R.id.delete, "field 'mDelete'", RelativeLayout.class);
    target.mAaddress = Utils.findRequiredViewAsType(source, R.id.address, "field 'mAaddress'", EditText.class);
    target.mIsDefault = Utils.findRequiredViewAsType(source, R.id.isDefault, "field 'mIsDefault'", SwitchCompat.class);
    target.rl_default_address = Utils.findRequiredViewAsType(source, R.id.rl_default_address, "field 'rl_default_address'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressEditActivity target = this.target;
    // Setting target to null before clearing the fields makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mArea = null;
    target.mAreaPicker = null;
    target.mDelete = null;
    target.mAaddress = null;
    target.mIsDefault = null;
    target.rl_default_address = null;
  }
}
