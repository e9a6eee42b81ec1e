/*
 * Connects ModifyPhoneCodeActivity's eight @BindView fields to its layout views and clears them
 * again on unbind. The search root is either the activity's decor view or a view passed in. Every
 * lookup must find a view of the declared class, including the RoundTextView and VerifyEditText
 * widgets, or construction throws.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.VerifyEditText;
import com.ralvelor.smartcity.R;

public class ModifyPhoneCodeActivity_ViewBinding implements Unbinder {
  private ModifyPhoneCodeActivity target;

  @UiThread
  public ModifyPhoneCodeActivity_ViewBinding(ModifyPhoneCodeActivity target) {
    // Searches from the decor view, which holds the activity's whole view tree.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyPhoneCodeActivity_ViewBinding(ModifyPhoneCodeActivity target, View source) {
    this.target = target;

    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.tv_12345 = Utils.findRequiredViewAsType(source, R.id.tv_12345, "field 'tv_12345'", TextView.class);
    target.tv_support = Utils.findRequiredViewAsType(source, R.id.tv_support, "field 'tv_support'", TextView.class);
    target.tv_support2 = Utils.findRequiredViewAsType(source, R.id.tv_support2, "field 'tv_support2'", TextView.class);
    target.tv_count_code = Utils.findRequiredViewAsType(source, R.id.tv_count_code, "field 'tv_count_code'", RoundTextView.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", RoundTextView.class);
    // Must be a VerifyEditText, because the activity uses that widget's completion listener and
    // getContent.
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", VerifyEditText.class);
    target.rtv_next = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtv_next'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyPhoneCodeActivity target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field is nulled so the activity no longer holds its views after unbinding.
    target.tv_send = null;
    target.tv_12345 = null;
    target.tv_support = null;
    target.tv_support2 = null;
    target.tv_count_code = null;
    target.tv_get_code = null;
    target.et_code = null;
    target.rtv_next = null;
  }
}
