/*
 * Looks up the nine form views of XinxiangWriteActivity (the two rows that open pickers, the two
 * chosen-type labels and the five text inputs) and assigns them to the activity's package-private
 * fields, then clears them in unbind. Construction must happen after the layout is inflated,
 * because every lookup is required and fails on a missing id or on a view of the wrong class.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class XinxiangWriteActivity_ViewBinding implements Unbinder {
  private XinxiangWriteActivity target;

  @UiThread
  public XinxiangWriteActivity_ViewBinding(XinxiangWriteActivity target) {
    // Uses the window's decor view as the search root, which covers everything in the activity's
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinxiangWriteActivity_ViewBinding(XinxiangWriteActivity target, View source) {
    this.target = target;

    // The quoted description names the field in the error Butter Knife raises when this id is not
    // found.
    target.ll_xinfang = Utils.findRequiredViewAsType(source, R.id.ll_xinfang, "field 'll_xinfang'", LinearLayout.class);
    target.ll_job = Utils.findRequiredViewAsType(source, R.id.ll_job, "field 'll_job'", LinearLayout.class);
    target.tv_suggest_type = Utils.findRequiredViewAsType(source, R.id.tv_suggest_type, "field 'tv_suggest_type'", TextView.class);
    target.tv_job_type = Utils.findRequiredViewAsType(source, R.id.tv_job_type, "field 'tv_job_type'", TextView.class);
    target.et_zhuti = Utils.findRequiredViewAsType(source, R.id.et_zhuti, "field 'et_zhuti'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'et_phone'", EditText.class);
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_content = Utils.findRequiredViewAsType(source, R.id.et_content, "field 'et_content'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinxiangWriteActivity target = this.target;
    // Guards against a second unbind after the target was released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll_xinfang = null;
    target.ll_job = null;
    target.tv_suggest_type = null;
    target.tv_job_type = null;
    target.et_zhuti = null;
    target.et_name = null;
    target.et_phone = null;
    target.et_email = null;
    target.et_content = null;
  }
}
