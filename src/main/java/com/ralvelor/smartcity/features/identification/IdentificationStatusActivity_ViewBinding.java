/*
 * Connects the six fields of IdentificationStatusActivity, tv_skip through tv_id, to their layout
 * ids, and releases them on unbind. The fields are assigned directly, so they cannot be private in
 * the activity.
 */
package com.ralvelor.smartcity.features.identification;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class IdentificationStatusActivity_ViewBinding implements Unbinder {
  private IdentificationStatusActivity target;

  @UiThread
  public IdentificationStatusActivity_ViewBinding(IdentificationStatusActivity target) {
    // With no explicit root, lookups start at the window's decor view. The activity's content view
    // must therefore already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IdentificationStatusActivity_ViewBinding(IdentificationStatusActivity target, View source) {
    this.target = target;

    // Each call throws if its id is absent or of the wrong class, so every field is non-null once
    // construction finishes.
    target.tv_skip = Utils.findRequiredViewAsType(source, R.id.tv_skip, "field 'tv_skip'", TextView.class);
    target.tv_reason = Utils.findRequiredViewAsType(source, R.id.tv_reason, "field 'tv_reason'", TextView.class);
    target.iv_identi_status = Utils.findRequiredViewAsType(source, R.id.iv_identi_status, "field 'iv_identi_status'", ImageView.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_id = Utils.findRequiredViewAsType(source, R.id.tv_id, "field 'tv_id'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IdentificationStatusActivity target = this.target;
    // A second unbind throws. The target reference is dropped first, so the binding no longer
    // holds the activity, and then each view field is nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_skip = null;
    target.tv_reason = null;
    target.iv_identi_status = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_id = null;
  }
}
