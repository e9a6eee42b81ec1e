/*
 * Connects SettingActivity's annotated view fields to the views in its layout and later detaches
 * them. The constructor looks up each id under a root view and casts it to the field's type,
 * failing if a view is missing or has another type. unbind clears the same fields and may run only
 * once per binding.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Held only until unbind; null afterwards marks the binding as already cleared.
   */
  private SettingActivity target;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Without an explicit root, lookups start at the window's decor view, so the activity's
    // content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target, View source) {
    this.target = target;

    // The description string names the field in the error when a required view is absent or of
    // another class.
    target.settingPhotoImgRl = Utils.findRequiredViewAsType(source, R.id.setting_photo_img_rl, "field 'settingPhotoImgRl'", RelativeLayout.class);
    target.settingAuthRl = Utils.findRequiredViewAsType(source, R.id.rl_identification, "field 'settingAuthRl'", RelativeLayout.class);
    target.recommendRl = Utils.findRequiredViewAsType(source, R.id.recommend_rl, "field 'recommendRl'", RelativeLayout.class);
    target.invitationRl = Utils.findRequiredViewAsType(source, R.id.invitation_rl, "field 'invitationRl'", RelativeLayout.class);
    target.rl_about = Utils.findRequiredViewAsType(source, R.id.rl_about, "field 'rl_about'", RelativeLayout.class);
    target.chekupdateRl = Utils.findRequiredViewAsType(source, R.id.chekupdate_rl, "field 'chekupdateRl'", RelativeLayout.class);
    target.rl_notice_set = Utils.findRequiredViewAsType(source, R.id.rl_notice_set, "field 'rl_notice_set'", RelativeLayout.class);
    target.rl_address_manage = Utils.findRequiredViewAsType(source, R.id.rl_address_manage, "field 'rl_address_manage'", RelativeLayout.class);
    target.rl_person_manage = Utils.findRequiredViewAsType(source, R.id.rl_person_manage, "field 'rl_person_manage'", RelativeLayout.class);
    target.rl_authorization = Utils.findRequiredViewAsType(source, R.id.rl_authorization, "field 'rl_authorization'", RelativeLayout.class);
    target.rl_clear_cache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rl_clear_cache'", RelativeLayout.class);
    target.rl_fingerprint = Utils.findRequiredViewAsType(source, R.id.rl_fingerprint, "field 'rl_fingerprint'", RelativeLayout.class);
    target.rl_invite = Utils.findRequiredViewAsType(source, R.id.rl_invite, "field 'rl_invite'", RelativeLayout.class);
    target.rl_privacy_setting = Utils.findRequiredViewAsType(source, R.id.rl_privacy_setting, "field 'rl_privacy_setting'", RelativeLayout.class);
    target.loginOut = Utils.findRequiredViewAsType(source, R.id.login_out, "field 'loginOut'", TextView.class);
    target.rlFeedback = Utils.findRequiredViewAsType(source, R.id.rl_feedback, "field 'rlFeedback'", RelativeLayout.class);
    target.rlModifyPsw = Utils.findRequiredViewAsType(source, R.id.rl_modify_psw, "field 'rlModifyPsw'", RelativeLayout.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.update_app_version, "field 'tvVersion'", TextView.class);
    target.update_red_dot = Utils.findRequiredViewAsType(source, R.id.update_red_dot, "field 'update_red_dot'", ImageView.class);
    target.setting_photo_img = Utils.findRequiredViewAsType(source, R.id.setting_photo_img, "field 'setting_photo_img'", ImageView.class);
    target.rl_market = Utils.findRequiredViewAsType(source, R.id.rl_market, "field 'rl_market'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so this object no longer holds the
    // activity.
    this.target = null;

    // Nulling the view fields lets the views be collected even while the activity object still
    // exists.
    target.settingPhotoImgRl = null;
    target.settingAuthRl = null;
    target.recommendRl = null;
    target.invitationRl = null;
    target.rl_about = null;
    target.chekupdateRl = null;
    target.rl_notice_set = null;
    target.rl_address_manage = null;
    target.rl_person_manage = null;
    target.rl_authorization = null;
    target.rl_clear_cache = null;
    target.rl_fingerprint = null;
    target.rl_invite = null;
    target.rl_privacy_setting = null;
    target.loginOut = null;
    target.rlFeedback = null;
    target.rlModifyPsw = null;
    target.tvVersion = null;
    target.update_red_dot = null;
    target.setting_photo_img = null;
    target.rl_market = null;
  }
}
