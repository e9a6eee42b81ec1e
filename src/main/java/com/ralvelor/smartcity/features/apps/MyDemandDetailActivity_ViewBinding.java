/*
 * Finds the thirteen detail views of MyDemandDetailActivity by id in a view tree and assigns them
 * to its fields. refreshData and onNetError later read those fields. unbind sets every one of them
 * back to null and drops the activity reference, so the binding no longer holds any views.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.DemandStepView;

public class MyDemandDetailActivity_ViewBinding implements Unbinder {
  private MyDemandDetailActivity target;

  @UiThread
  public MyDemandDetailActivity_ViewBinding(MyDemandDetailActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDemandDetailActivity_ViewBinding(MyDemandDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class, and
    // the quoted field name is used in that message.
    target.tv_serialNum = Utils.findRequiredViewAsType(source, R.id.tv_serialNum, "field 'tv_serialNum'", TextView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_linkNo = Utils.findRequiredViewAsType(source, R.id.tv_linkNo, "field 'tv_linkNo'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.tv_department = Utils.findRequiredViewAsType(source, R.id.tv_department, "field 'tv_department'", TextView.class);
    target.tv_answer_content = Utils.findRequiredViewAsType(source, R.id.tv_answer_content, "field 'tv_answer_content'", TextView.class);
    target.tv_date = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tv_date'", TextView.class);
    // tv_label must be a RoundTextView because refreshData sets its background color through the
    // view's delegate.
    target.tv_label = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tv_label'", RoundTextView.class);
    target.stepView = Utils.findRequiredViewAsType(source, R.id.stepView, "field 'stepView'", DemandStepView.class);
    target.ll_answer = Utils.findRequiredViewAsType(source, R.id.ll_answer, "field 'll_answer'", LinearLayout.class);
    target.ll_type = Utils.findRequiredViewAsType(source, R.id.ll_type, "field 'll_type'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDemandDetailActivity target = this.target;
    // A second unbind throws, because the first call has already set the target reference to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_serialNum = null;
    target.tv_name = null;
    target.tv_linkNo = null;
    target.tv_title = null;
    target.tv_type = null;
    target.tv_content = null;
    target.tv_department = null;
    target.tv_answer_content = null;
    target.tv_date = null;
    target.tv_label = null;
    target.stepView = null;
    target.ll_answer = null;
    target.ll_type = null;
  }
}
