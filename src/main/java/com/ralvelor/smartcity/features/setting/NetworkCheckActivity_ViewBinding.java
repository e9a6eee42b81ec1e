/*
 * Binds sixteen TextView fields of NetworkCheckActivity to their views by id and clears them again
 * in unbind. The one-argument constructor searches the window's decor view, and unbind may run
 * only once per binding.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class NetworkCheckActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null means the bindings were already cleared.
   */
  private NetworkCheckActivity target;

  @UiThread
  public NetworkCheckActivity_ViewBinding(NetworkCheckActivity target) {
    // The decor view is used as the root, so a view with a matching id anywhere in the window is
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NetworkCheckActivity_ViewBinding(NetworkCheckActivity target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field when the view is absent or not a TextView,
    // so the layout must hold all sixteen ids.
    target.tv_result = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tv_result'", TextView.class);
    target.tv_changjia = Utils.findRequiredViewAsType(source, R.id.tv_changjia, "field 'tv_changjia'", TextView.class);
    target.tv_shebxh = Utils.findRequiredViewAsType(source, R.id.tv_shebxh, "field 'tv_shebxh'", TextView.class);
    target.tv_caozxt = Utils.findRequiredViewAsType(source, R.id.tv_caozxt, "field 'tv_caozxt'", TextView.class);
    target.tv_appbb = Utils.findRequiredViewAsType(source, R.id.tv_appbb, "field 'tv_appbb'", TextView.class);
    target.tv_wangllx = Utils.findRequiredViewAsType(source, R.id.tv_wangllx, "field 'tv_wangllx'", TextView.class);
    target.tv_wanglqx = Utils.findRequiredViewAsType(source, R.id.tv_wanglqx, "field 'tv_wanglqx'", TextView.class);
    target.tv_wangg = Utils.findRequiredViewAsType(source, R.id.tv_wangg, "field 'tv_wangg'", TextView.class);
    target.tv_dns = Utils.findRequiredViewAsType(source, R.id.tv_dns, "field 'tv_dns'", TextView.class);
    target.tv_daili = Utils.findRequiredViewAsType(source, R.id.tv_daili, "field 'tv_daili'", TextView.class);
    target.tv_wifi = Utils.findRequiredViewAsType(source, R.id.tv_wifi, "field 'tv_wifi'", TextView.class);
    target.tv_yunys = Utils.findRequiredViewAsType(source, R.id.tv_yunys, "field 'tv_yunys'", TextView.class);
    target.tv_gongwip = Utils.findRequiredViewAsType(source, R.id.tv_gongwip, "field 'tv_gongwip'", TextView.class);
    target.tv_zhendsj = Utils.findRequiredViewAsType(source, R.id.tv_zhendsj, "field 'tv_zhendsj'", TextView.class);
    target.rtv_copy = Utils.findRequiredViewAsType(source, R.id.rtv_copy, "field 'rtv_copy'", TextView.class);
    target.tv_wangluo = Utils.findRequiredViewAsType(source, R.id.tv_wangluo, "field 'tv_wangluo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NetworkCheckActivity target = this.target;
    // A second unbind ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any repeat call fails the check above.
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views after unbinding.
    target.tv_result = null;
    target.tv_changjia = null;
    target.tv_shebxh = null;
    target.tv_caozxt = null;
    target.tv_appbb = null;
    target.tv_wangllx = null;
    target.tv_wanglqx = null;
    target.tv_wangg = null;
    target.tv_dns = null;
    target.tv_daili = null;
    target.tv_wifi = null;
    target.tv_yunys = null;
    target.tv_gongwip = null;
    target.tv_zhendsj = null;
    target.rtv_copy = null;
    target.tv_wangluo = null;
  }
}
