/*
 * Butter Knife binding for H5ContainerActivity. The constructor finds nine views by id under a
 * source view, the window's decor view by default, and assigns them to the activity's fields. A
 * missing or wrongly typed view fails at bind time. unbind clears the binding's own reference and
 * nulls the fields, and works only once.
 */
package com.ralvelor.smartcity.bridge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundFrameLayout;
import com.flyco.roundview.RoundLinearLayout;
import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;

public class H5ContainerActivity_ViewBinding implements Unbinder {
  private H5ContainerActivity target;

  @UiThread
  public H5ContainerActivity_ViewBinding(H5ContainerActivity target) {
    // Searching from the decor view covers the whole window hierarchy, including the toolbar.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5ContainerActivity_ViewBinding(H5ContainerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name when an id is absent or has the
    // wrong view type, so a layout change that drops any of these ids fails at bind time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'title'", TextView.class);
    target.toolbar_back = Utils.findRequiredViewAsType(source, R.id.toolbar_back, "field 'toolbar_back'", LinearLayout.class);
    target.rfl_add_icon = Utils.findRequiredViewAsType(source, R.id.rfl_add_icon, "field 'rfl_add_icon'", RoundFrameLayout.class);
    target.rfl_close = Utils.findRequiredViewAsType(source, R.id.rfl_close, "field 'rfl_close'", RoundFrameLayout.class);
    target.rfl_close_only = Utils.findRequiredViewAsType(source, R.id.rfl_close_only, "field 'rfl_close_only'", RoundFrameLayout.class);
    target.rl_topright = Utils.findRequiredViewAsType(source, R.id.rl_topright, "field 'rl_topright'", RoundLinearLayout.class);
    // The web view field is typed as the dsbridge DWebView, so the layout view with this id must
    // be one.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", DWebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ContainerActivity target = this.target;
    // A second unbind throws, because the first one cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding stops holding the activity.
    this.target = null;

    // After unbind the activity's view fields read null, so code that runs later must check them
    // before use.
    target.toolbar = null;
    target.title = null;
    target.toolbar_back = null;
    target.rfl_add_icon = null;
    target.rfl_close = null;
    target.rfl_close_only = null;
    target.rl_topright = null;
    target.mWebView = null;
    target.content = null;
  }
}
