/*
 * Fills a MainNewsFragment's four view fields from a root view by id and nulls them on unbind.
 * Each lookup requires the id to exist and the view to have the expected type, and throws
 * otherwise. MainNewsFragment creates this binding in onCreateView and unbinds it in
 * onDestroyView.
 */
package com.ralvelor.smartcity.features.main.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class MainNewsFragment_ViewBinding implements Unbinder {
  private MainNewsFragment target;

  @UiThread
  public MainNewsFragment_ViewBinding(MainNewsFragment target, View source) {
    this.target = target;

    // The ids differ from the field names (my_message_recyclerView, btnContact); the quoted text
    // names the field in the error message.
    target.myMessageRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_message_recyclerView, "field 'myMessageRecyclerView'", RecyclerView.class);
    target.myMessageRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_message_refreshLayout, "field 'myMessageRefreshLayout'", SmartRefreshLayout.class);
    target.contactBtn = Utils.findRequiredViewAsType(source, R.id.btnContact, "field 'contactBtn'", FrameLayout.class);
    target.ll_top = Utils.findRequiredViewAsType(source, R.id.ll_top, "field 'll_top'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainNewsFragment target = this.target;
    // The target is nulled on the next line, so any repeated unbind reaches this exception instead
    // of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myMessageRecyclerView = null;
    target.myMessageRefreshLayout = null;
    target.contactBtn = null;
    target.ll_top = null;
  }
}
