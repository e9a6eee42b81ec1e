/*
 * Fills each view field of AboutActivity by looking up its id in a source view, and clears those
 * fields again on unbind. The one-argument constructor uses the window's decor view as the source.
 * Because the lookups are required, a missing id or a view of the wrong type fails when the
 * binding is built.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The decor view contains the whole content layout, so every id can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the error message when the view is missing or has the wrong
    // type.
    target.tv_version_data = Utils.findRequiredViewAsType(source, R.id.tv_app_version, "field 'tv_version_data'", TextView.class);
    target.tv_telephone_data = Utils.findRequiredViewAsType(source, R.id.tv_telephone_data, "field 'tv_telephone_data'", TextView.class);
    target.ll_pingfen = Utils.findRequiredViewAsType(source, R.id.ll_pingfen, "field 'll_pingfen'", LinearLayout.class);
    target.ll_jieshao = Utils.findRequiredViewAsType(source, R.id.ll_jieshao, "field 'll_jieshao'", LinearLayout.class);
    target.ll_banben = Utils.findRequiredViewAsType(source, R.id.ll_banben, "field 'll_banben'", LinearLayout.class);
    target.tv_xieyi = Utils.findRequiredViewAsType(source, R.id.tv_xieyi, "field 'tv_xieyi'", TextView.class);
    target.ll_url = Utils.findRequiredViewAsType(source, R.id.ll_url, "field 'll_url'", LinearLayout.class);
    target.ll_wangljc = Utils.findRequiredViewAsType(source, R.id.ll_wangljc, "field 'll_wangljc'", LinearLayout.class);
    target.tv_url_data = Utils.findRequiredViewAsType(source, R.id.tv_url_data, "field 'tv_url_data'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_version_data = null;
    target.tv_telephone_data = null;
    target.ll_pingfen = null;
    target.ll_jieshao = null;
    target.ll_banben = null;
    target.tv_xieyi = null;
    target.ll_url = null;
    target.ll_wangljc = null;
    target.tv_url_data = null;
  }
}
