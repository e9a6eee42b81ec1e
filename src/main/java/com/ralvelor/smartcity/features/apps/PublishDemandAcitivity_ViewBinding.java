/*
 * Connects the views in PublishDemandAcitivity's layout to the activity's fields, and later clears
 * them. The one-argument constructor searches the window's decor view, while the two-argument one
 * searches any root it is given. Every lookup is required, so a missing id or a view of the wrong
 * type makes construction throw with the field named in the message. unbind() reverses the binding
 * and may run only once per instance.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.flyco.roundview.RoundTextView;
import com.kyleduo.switchbutton.SwitchButton;
import com.ralvelor.smartcity.R;

public class PublishDemandAcitivity_ViewBinding implements Unbinder {
  /**
   * This holds the bound activity until unbind(), and null afterwards marks the bindings as
   * cleared.
   */
  private PublishDemandAcitivity target;

  @UiThread
  public PublishDemandAcitivity_ViewBinding(PublishDemandAcitivity target) {
    // The decor view is the root of the whole window, so ids anywhere in the content layout are
    // found; the content view must already be set, or every lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PublishDemandAcitivity_ViewBinding(PublishDemandAcitivity target, View source) {
    this.target = target;

    // The quoted description is used only in the error message when the view is missing or has the
    // wrong type.
    target.ll_tips = Utils.findRequiredViewAsType(source, R.id.ll_tips, "field 'll_tips'", LinearLayout.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.ll_step1 = Utils.findRequiredViewAsType(source, R.id.ll_step1, "field 'll_step1'", LinearLayout.class);
    target.ll_step2 = Utils.findRequiredViewAsType(source, R.id.ll_step2, "field 'll_step2'", LinearLayout.class);
    target.ll_step3 = Utils.findRequiredViewAsType(source, R.id.ll_step3, "field 'll_step3'", LinearLayout.class);
    target.ll_header1 = Utils.findRequiredViewAsType(source, R.id.ll_header1, "field 'll_header1'", LinearLayout.class);
    target.ll_header2 = Utils.findRequiredViewAsType(source, R.id.ll_header2, "field 'll_header2'", LinearLayout.class);
    target.ll_header3 = Utils.findRequiredViewAsType(source, R.id.ll_header3, "field 'll_header3'", LinearLayout.class);
    // Some field names differ from their ids: publishContent is et_5, et_name is et_1 and et_phone
    // is et_3. Renaming a layout id means changing the R.id here, not the field.
    target.publishContent = Utils.findRequiredViewAsType(source, R.id.et_5, "field 'publishContent'", EditText.class);
    target.et_6 = Utils.findRequiredViewAsType(source, R.id.et_6, "field 'et_6'", EditText.class);
    // et_7 is looked up as a TextView, not an EditText, so the view with that id only has to be
    // some kind of TextView.
    target.et_7 = Utils.findRequiredViewAsType(source, R.id.et_7, "field 'et_7'", TextView.class);
    target.momentAddPhotos = Utils.findRequiredViewAsType(source, R.id.moment_add_photos, "field 'momentAddPhotos'", BGASortableNinePhotoLayout.class);
    target.rtv_next1 = Utils.findRequiredViewAsType(source, R.id.rtv_next1, "field 'rtv_next1'", RoundTextView.class);
    target.rtv_next2 = Utils.findRequiredViewAsType(source, R.id.rtv_next2, "field 'rtv_next2'", RoundTextView.class);
    target.rtv_next3 = Utils.findRequiredViewAsType(source, R.id.rtv_next3, "field 'rtv_next3'", RoundTextView.class);
    target.ll_address = Utils.findRequiredViewAsType(source, R.id.ll_address, "field 'll_address'", LinearLayout.class);
    target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
    target.et_4 = Utils.findRequiredViewAsType(source, R.id.et_4, "field 'et_4'", EditText.class);
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_1, "field 'et_name'", EditText.class);
    target.et_phone = Utils.findRequiredViewAsType(source, R.id.et_3, "field 'et_phone'", EditText.class);
    target.rg_sex = Utils.findRequiredViewAsType(source, R.id.rg_sex, "field 'rg_sex'", RadioGroup.class);
    target.sb_1 = Utils.findRequiredViewAsType(source, R.id.sb_1, "field 'sb_1'", SwitchButton.class);
    target.sb_2 = Utils.findRequiredViewAsType(source, R.id.sb_2, "field 'sb_2'", SwitchButton.class);
    target.sb_3 = Utils.findRequiredViewAsType(source, R.id.sb_3, "field 'sb_3'", SwitchButton.class);
    target.iv_vedio = Utils.findRequiredViewAsType(source, R.id.iv_vedio, "field 'iv_vedio'", ImageView.class);
    target.iv_vedio_delete = Utils.findRequiredViewAsType(source, R.id.iv_vedio_delete, "field 'iv_vedio_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PublishDemandAcitivity target = this.target;
    // A second unbind() throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding the old view hierarchy; any code touching
    // these fields after unbind() gets a NullPointerException.
    target.ll_tips = null;
    target.tv_tips = null;
    target.ll_step1 = null;
    target.ll_step2 = null;
    target.ll_step3 = null;
    target.ll_header1 = null;
    target.ll_header2 = null;
    target.ll_header3 = null;
    target.publishContent = null;
    target.et_6 = null;
    target.et_7 = null;
    target.momentAddPhotos = null;
    target.rtv_next1 = null;
    target.rtv_next2 = null;
    target.rtv_next3 = null;
    target.ll_address = null;
    target.tv_address = null;
    target.et_4 = null;
    target.et_name = null;
    target.et_phone = null;
    target.rg_sex = null;
    target.sb_1 = null;
    target.sb_2 = null;
    target.sb_3 = null;
    target.iv_vedio = null;
    target.iv_vedio_delete = null;
  }
}
