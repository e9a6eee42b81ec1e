/*
 * Connects each view field of FindpwdActivity to its layout view by id and clears them all again
 * on unbind. The one-argument constructor uses the activity window's decor view as the root for
 * the lookups.
 */
package com.ralvelor.smartcity.features.login;

import android.inputmethodservice.KeyboardView;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class FindpwdActivity_ViewBinding implements Unbinder {
  private FindpwdActivity target;

  @UiThread
  public FindpwdActivity_ViewBinding(FindpwdActivity target) {
    // The decor view holds the whole content tree, so every id in the activity's layout can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FindpwdActivity_ViewBinding(FindpwdActivity target, View source) {
    this.target = target;

    // Each lookup uses the given field description in its error when the id is missing, and the
    // typed lookups also fail when the view is not of the expected class.
    target.ll_phone = Utils.findRequiredViewAsType(source, R.id.ll_phone, "field 'll_phone'", LinearLayout.class);
    target.rtvNext = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtvNext'", Button.class);
    target.back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'back'", LinearLayout.class);
    target.etAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'etAccount'", EditTextField.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_phone_code, "field 'etCode'", EditTextField.class);
    target.rtvCode = Utils.findRequiredViewAsType(source, R.id.rtv_get_code, "field 'rtvCode'", RoundTextView.class);
    target.rtvCountCode = Utils.findRequiredViewAsType(source, R.id.rtv_count_code, "field 'rtvCountCode'", RoundTextView.class);
    // The two underline fields are plain View, so they need no type cast.
    target.line_account = Utils.findRequiredView(source, R.id.line_account, "field 'line_account'");
    target.line_code = Utils.findRequiredView(source, R.id.line_code, "field 'line_code'");
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.tv_phone_1 = Utils.findRequiredViewAsType(source, R.id.tv_phone_1, "field 'tv_phone_1'", TextView.class);
    target.keyboardview = Utils.findRequiredViewAsType(source, R.id.keyboardview, "field 'keyboardview'", KeyboardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FindpwdActivity target = this.target;
    // A second unbind fails here, because the target reference is cleared on the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields are nulled, so once unbind has run the binding no
    // longer refers to the activity.
    this.target = null;

    target.ll_phone = null;
    target.rtvNext = null;
    target.back = null;
    target.etAccount = null;
    target.etCode = null;
    target.rtvCode = null;
    target.rtvCountCode = null;
    target.line_account = null;
    target.line_code = null;
    target.tv_title = null;
    target.tv_title_1 = null;
    target.tv_phone_1 = null;
    target.keyboardview = null;
  }
}
