/*
 * Connects each @BindView field of CancellationAccountActivity to its view from the layout and
 * later clears them. The constructor looks up every id under a root view and casts it to the
 * field's type. unbind drops the Activity reference and nulls every field, and it can run only
 * once.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.ralvelor.platform.uikit.edittext.VerifyEditText;
import com.ralvelor.smartcity.R;

/**
 * Implements Unbinder so the owner can release the views through unbind.
 */
public class CancellationAccountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound Activity; becomes null after unbind, which marks the bindings as cleared.
   */
  private CancellationAccountActivity target;

  @UiThread
  public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target) {
    // With no root given, the window's decor view is searched, which contains the whole content
    // layout set by the Activity.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationAccountActivity_ViewBinding(CancellationAccountActivity target, View source) {
    this.target = target;

    // Each lookup is required: an id missing under source, or a view of the wrong class, fails
    // here instead of leaving a null field; the quoted name identifies the field in that error.
    target.tv_cancel_account = Utils.findRequiredViewAsType(source, R.id.tv_cancel_account, "field 'tv_cancel_account'", TextView.class);
    target.tv_tip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tv_tip'", TextView.class);
    target.rl_item1 = Utils.findRequiredViewAsType(source, R.id.rl_item1, "field 'rl_item1'", RelativeLayout.class);
    target.tv_num_1 = Utils.findRequiredViewAsType(source, R.id.tv_num_1, "field 'tv_num_1'", TextView.class);
    target.tv_title_1 = Utils.findRequiredViewAsType(source, R.id.tv_title_1, "field 'tv_title_1'", TextView.class);
    target.tv_content_1 = Utils.findRequiredViewAsType(source, R.id.tv_content_1, "field 'tv_content_1'", TextView.class);
    target.rl_item2 = Utils.findRequiredViewAsType(source, R.id.rl_item2, "field 'rl_item2'", RelativeLayout.class);
    target.tv_num_2 = Utils.findRequiredViewAsType(source, R.id.tv_num_2, "field 'tv_num_2'", TextView.class);
    target.tv_title_2 = Utils.findRequiredViewAsType(source, R.id.tv_title_2, "field 'tv_title_2'", TextView.class);
    target.tv_content_2 = Utils.findRequiredViewAsType(source, R.id.tv_content_2, "field 'tv_content_2'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_phone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tv_phone2'", TextView.class);
    target.ll_important_tip = Utils.findRequiredViewAsType(source, R.id.ll_important_tip, "field 'll_important_tip'", LinearLayout.class);
    target.ll_important_content = Utils.findRequiredViewAsType(source, R.id.ll_important_content, "field 'll_important_content'", LinearLayout.class);
    target.ll_step = Utils.findRequiredViewAsType(source, R.id.ll_step, "field 'll_step'", LinearLayout.class);
    target.ll_mid = Utils.findRequiredViewAsType(source, R.id.ll_mid, "field 'll_mid'", LinearLayout.class);
    target.tv_important = Utils.findRequiredViewAsType(source, R.id.tv_important, "field 'tv_important'", TextView.class);
    target.rtv_next = Utils.findRequiredViewAsType(source, R.id.rtv_next, "field 'rtv_next'", RoundTextView.class);
    target.ll_code = Utils.findRequiredViewAsType(source, R.id.ll_code, "field 'll_code'", LinearLayout.class);
    target.tv_send = Utils.findRequiredViewAsType(source, R.id.tv_send, "field 'tv_send'", TextView.class);
    target.et_code = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'et_code'", VerifyEditText.class);
    target.ll_code_tip = Utils.findRequiredViewAsType(source, R.id.ll_code_tip, "field 'll_code_tip'", LinearLayout.class);
    target.tv_get_code = Utils.findRequiredViewAsType(source, R.id.tv_get_code, "field 'tv_get_code'", RoundTextView.class);
    target.tv_count_code = Utils.findRequiredViewAsType(source, R.id.tv_count_code, "field 'tv_count_code'", RoundTextView.class);
    target.ll_bottom_tip = Utils.findRequiredViewAsType(source, R.id.ll_bottom_tip, "field 'll_bottom_tip'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CancellationAccountActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields so the binding no longer holds the Activity.
    this.target = null;

    // Nulling every view field lets the views be collected once the Activity's layout is gone.
    target.tv_cancel_account = null;
    target.tv_tip = null;
    target.rl_item1 = null;
    target.tv_num_1 = null;
    target.tv_title_1 = null;
    target.tv_content_1 = null;
    target.rl_item2 = null;
    target.tv_num_2 = null;
    target.tv_title_2 = null;
    target.tv_content_2 = null;
    target.tv_phone = null;
    target.tv_phone2 = null;
    target.ll_important_tip = null;
    target.ll_important_content = null;
    target.ll_step = null;
    target.ll_mid = null;
    target.tv_important = null;
    target.rtv_next = null;
    target.ll_code = null;
    target.tv_send = null;
    target.et_code = null;
    target.ll_code_tip = null;
    target.tv_get_code = null;
    target.tv_count_code = null;
    target.ll_bottom_tip = null;
  }
}
