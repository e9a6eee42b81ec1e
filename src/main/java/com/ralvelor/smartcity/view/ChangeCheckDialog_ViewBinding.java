/*
 * Binds ChangeCheckDialog's five option and cancel views by id and clears them on unbind. The
 * one-argument form searches the dialog window's decor view, which holds the layout only after
 * setContentView, so the dialog's onCreate binds after that call.
 */
package com.ralvelor.smartcity.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ChangeCheckDialog_ViewBinding implements Unbinder {
  private ChangeCheckDialog target;

  @UiThread
  public ChangeCheckDialog_ViewBinding(ChangeCheckDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangeCheckDialog_ViewBinding(ChangeCheckDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type throws at once, naming the field, instead of leaving a
    // null field.
    target.tv_finger = Utils.findRequiredViewAsType(source, R.id.tv_finger, "field 'tv_finger'", TextView.class);
    target.tv_genture = Utils.findRequiredViewAsType(source, R.id.tv_genture, "field 'tv_genture'", TextView.class);
    target.tv_pass = Utils.findRequiredViewAsType(source, R.id.tv_pass, "field 'tv_pass'", TextView.class);
    target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
    target.tv_change_account = Utils.findRequiredViewAsType(source, R.id.tv_change_account, "field 'tv_change_account'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangeCheckDialog target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_finger = null;
    target.tv_genture = null;
    target.tv_pass = null;
    target.tv_cancel = null;
    target.tv_change_account = null;
  }
}
