/*
 * Binds H5ContainerFragment's web view and content layout from the inflated view, throwing if
 * either id is absent or has another type; unbind nulls both fields and detaches from the
 * fragment.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;

public class H5ContainerFragment_ViewBinding implements Unbinder {
  private H5ContainerFragment target;

  @UiThread
  public H5ContainerFragment_ViewBinding(H5ContainerFragment target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", DWebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5ContainerFragment target = this.target;
    // A second unbind throws, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.content = null;
  }
}
