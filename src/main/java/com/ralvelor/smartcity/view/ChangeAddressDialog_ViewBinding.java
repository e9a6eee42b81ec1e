/*
 * Binds ChangeAddressDialog's five annotated view fields by looking them up by id in a root view,
 * and clears them again on unbind. The one-argument constructor uses the dialog window's decor
 * view as that root, so it needs the content view to be set first; ButterKnife.bind(this) in the
 * dialog's onCreate reaches it after setContentView.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class ChangeAddressDialog_ViewBinding implements Unbinder {
  private ChangeAddressDialog target;

  @UiThread
  public ChangeAddressDialog_ViewBinding(ChangeAddressDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeAddressDialog_ViewBinding(ChangeAddressDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, naming the field in
    // the message.
    target.mTvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
    target.mTvSure = Utils.findRequiredViewAsType(source, R.id.tv_confirm, "field 'mTvSure'", TextView.class);
    target.et_pass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'et_pass'", EditTextField.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.tv_current = Utils.findRequiredViewAsType(source, R.id.tv_current, "field 'tv_current'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeAddressDialog target = this.target;
    // unbind works once; a second call throws because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCancel = null;
    target.mTvSure = null;
    target.et_pass = null;
    target.recyclerView = null;
    target.tv_current = null;
  }
}
