/*
 * Binds the fourteen TextViews of PublishDemandDetailActivity to the fields with matching names,
 * looking each one up by id, and clears them on unbind. Each lookup is required, so a missing id
 * or a view that is not a TextView throws when the binding is constructed.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class PublishDemandDetailActivity_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until unbind(), which uses null to detect a second call.
   */
  private PublishDemandDetailActivity target;

  @UiThread
  public PublishDemandDetailActivity_ViewBinding(PublishDemandDetailActivity target) {
    // The search starts at the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandDetailActivity_ViewBinding(PublishDemandDetailActivity target, View source) {
    this.target = target;

    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_sex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tv_sex'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_isniming = Utils.findRequiredViewAsType(source, R.id.tv_isniming, "field 'tv_isniming'", TextView.class);
    target.tv_recall = Utils.findRequiredViewAsType(source, R.id.tv_recall, "field 'tv_recall'", TextView.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_quyu = Utils.findRequiredViewAsType(source, R.id.tv_quyu, "field 'tv_quyu'", TextView.class);
    target.tv_shifadidian = Utils.findRequiredViewAsType(source, R.id.tv_shifadidian, "field 'tv_shifadidian'", TextView.class);
    target.tv_xiangxidizhi = Utils.findRequiredViewAsType(source, R.id.tv_xiangxidizhi, "field 'tv_xiangxidizhi'", TextView.class);
    target.tv_isopen = Utils.findRequiredViewAsType(source, R.id.tv_isopen, "field 'tv_isopen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDemandDetailActivity target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the views; the activity must not touch them after unbind().
    target.tv_time = null;
    target.tv_name = null;
    target.tv_sex = null;
    target.tv_phone = null;
    target.tv_idcard = null;
    target.tv_isniming = null;
    target.tv_recall = null;
    target.tv_address = null;
    target.tv_title = null;
    target.tv_content = null;
    target.tv_quyu = null;
    target.tv_shifadidian = null;
    target.tv_xiangxidizhi = null;
    target.tv_isopen = null;
  }
}
