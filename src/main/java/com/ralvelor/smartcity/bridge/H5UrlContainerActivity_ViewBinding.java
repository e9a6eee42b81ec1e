/*
 * Binds H5UrlContainerActivity's mWebView and content fields to their views by id, and clears them
 * on unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * throws if a view is missing or has the wrong type.
 */
package com.ralvelor.smartcity.bridge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.dsbridge.lib_dsbridge.DWebView;
import com.ralvelor.smartcity.R;

public class H5UrlContainerActivity_ViewBinding implements Unbinder {
  private H5UrlContainerActivity target;

  @UiThread
  public H5UrlContainerActivity_ViewBinding(H5UrlContainerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public H5UrlContainerActivity_ViewBinding(H5UrlContainerActivity target, View source) {
    this.target = target;

    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webview, "field 'mWebView'", DWebView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    H5UrlContainerActivity target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.content = null;
  }
}
