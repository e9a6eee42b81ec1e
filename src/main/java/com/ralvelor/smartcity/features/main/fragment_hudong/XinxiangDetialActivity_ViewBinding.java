/*
 * Wires the seven text views of XinxiangDetialActivity to its fields by resource id and clears
 * them again in unbind. The private target reference also serves as the "still bound" flag, so
 * each instance binds once in its constructor and can be unbound at most once.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class XinxiangDetialActivity_ViewBinding implements Unbinder {
  private XinxiangDetialActivity target;

  @UiThread
  public XinxiangDetialActivity_ViewBinding(XinxiangDetialActivity target) {
    // With no explicit root, the lookup searches the whole window, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public XinxiangDetialActivity_ViewBinding(XinxiangDetialActivity target, View source) {
    this.target = target;

    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_name_content, "field 'mName'", TextView.class);
    target.mSuggestType = Utils.findRequiredViewAsType(source, R.id.tv_suggest_content, "field 'mSuggestType'", TextView.class);
    target.mPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone_content, "field 'mPhone'", TextView.class);
    target.mJob = Utils.findRequiredViewAsType(source, R.id.tv_job_content, "field 'mJob'", TextView.class);
    target.mMail = Utils.findRequiredViewAsType(source, R.id.tv_mail_content, "field 'mMail'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContent'", TextView.class);
    target.tv_zhuti_content = Utils.findRequiredViewAsType(source, R.id.tv_zhuti_content, "field 'tv_zhuti_content'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    XinxiangDetialActivity target = this.target;
    // A second unbind finds the target already nulled and throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's hold on the bound views, so they can be released
    // with the layout.
    target.mName = null;
    target.mSuggestType = null;
    target.mPhone = null;
    target.mJob = null;
    target.mMail = null;
    target.mContent = null;
    target.tv_zhuti_content = null;
  }
}
