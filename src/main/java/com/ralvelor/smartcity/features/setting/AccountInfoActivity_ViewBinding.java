/*
 * Binds AccountInfoActivity's @BindView fields to views from its layout and clears them again. The
 * constructor looks up each id under a source view and assigns the result straight to the
 * activity's field. unbind sets each field back to null and may run only once per instance. The
 * one-argument constructor searches the window's decor view, so the activity's content view must
 * already be set when it runs.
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

public class AccountInfoActivity_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind. It is null afterwards, which is how a repeated
   * unbind is detected.
   */
  private AccountInfoActivity target;

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target) {
    // The decor view is the window's root, so every view in the content layout lies under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountInfoActivity_ViewBinding(AccountInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException, naming the field, if the id is absent
    // under source or is not the requested class. The order of these assignments does not matter.
    target.infoPhotoRl = Utils.findRequiredViewAsType(source, R.id.info_photo_rl, "field 'infoPhotoRl'", RelativeLayout.class);
    target.rl_nickname = Utils.findRequiredViewAsType(source, R.id.rl_nickname, "field 'rl_nickname'", RelativeLayout.class);
    target.rl_idcard = Utils.findRequiredViewAsType(source, R.id.rl_idcard, "field 'rl_idcard'", RelativeLayout.class);
    target.rl_ggj = Utils.findRequiredViewAsType(source, R.id.rl_ggj, "field 'rl_ggj'", RelativeLayout.class);
    target.rl_sheb = Utils.findRequiredViewAsType(source, R.id.rl_sheb, "field 'rl_sheb'", RelativeLayout.class);
    target.rl_smk = Utils.findRequiredViewAsType(source, R.id.rl_smk, "field 'rl_smk'", RelativeLayout.class);
    target.rl_bank = Utils.findRequiredViewAsType(source, R.id.rl_bank, "field 'rl_bank'", RelativeLayout.class);
    target.iv_header = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'iv_header'", ImageView.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_phone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tv_phone'", TextView.class);
    target.tv_birthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tv_birthday'", TextView.class);
    target.tv_idcard = Utils.findRequiredViewAsType(source, R.id.tv_idcard, "field 'tv_idcard'", TextView.class);
    target.tv_bankcard = Utils.findRequiredViewAsType(source, R.id.tv_bankcard, "field 'tv_bankcard'", TextView.class);
    target.tv_gjj = Utils.findRequiredViewAsType(source, R.id.tv_gjj, "field 'tv_gjj'", TextView.class);
    target.tv_sbk = Utils.findRequiredViewAsType(source, R.id.tv_sbk, "field 'tv_sbk'", TextView.class);
    target.tv_smk = Utils.findRequiredViewAsType(source, R.id.tv_smk, "field 'tv_smk'", TextView.class);
    target.tv_real_name = Utils.findRequiredViewAsType(source, R.id.tv_real_name, "field 'tv_real_name'", TextView.class);
    target.tv_mingzu = Utils.findRequiredViewAsType(source, R.id.tv_mingzu, "field 'tv_mingzu'", TextView.class);
    target.tv_lianxidizhi = Utils.findRequiredViewAsType(source, R.id.tv_lianxidizhi, "field 'tv_lianxidizhi'", TextView.class);
    target.tv_youxiang = Utils.findRequiredViewAsType(source, R.id.tv_youxiang, "field 'tv_youxiang'", TextView.class);
    target.tv_hukou = Utils.findRequiredViewAsType(source, R.id.tv_hukou, "field 'tv_hukou'", TextView.class);
    target.tv_suozaiqiye = Utils.findRequiredViewAsType(source, R.id.tv_suozaiqiye, "field 'tv_suozaiqiye'", TextView.class);
    target.tv_jinjilianxi = Utils.findRequiredViewAsType(source, R.id.tv_jinjilianxi, "field 'tv_jinjilianxi'", TextView.class);
    target.tv_jinjilianxi_phone = Utils.findRequiredViewAsType(source, R.id.tv_jinjilianxi_phone, "field 'tv_jinjilianxi_phone'", TextView.class);
    target.rl_mingzu = Utils.findRequiredViewAsType(source, R.id.rl_mingzu, "field 'rl_mingzu'", RelativeLayout.class);
    target.rl_youxiang = Utils.findRequiredViewAsType(source, R.id.rl_youxiang, "field 'rl_youxiang'", RelativeLayout.class);
    target.rl_suozaiqiye = Utils.findRequiredViewAsType(source, R.id.rl_suozaiqiye, "field 'rl_suozaiqiye'", RelativeLayout.class);
    target.rl_jinjilianxi = Utils.findRequiredViewAsType(source, R.id.rl_jinjilianxi, "field 'rl_jinjilianxi'", RelativeLayout.class);
    target.rl_jinjilianxi_phone = Utils.findRequiredViewAsType(source, R.id.rl_jinjilianxi_phone, "field 'rl_jinjilianxi_phone'", RelativeLayout.class);
    target.rl_lianxidizhi = Utils.findRequiredViewAsType(source, R.id.rl_lianxidizhi, "field 'rl_lianxidizhi'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountInfoActivity target = this.target;
    // A second unbind on the same instance fails here instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropping the reference first means this binding no longer points at the activity, even while
    // the fields below are being cleared.
    this.target = null;

    // After this point every bound field is null, so any code that touches these views after
    // unbind, such as setUIData, would hit a NullPointerException.
    target.infoPhotoRl = null;
    target.rl_nickname = null;
    target.rl_idcard = null;
    target.rl_ggj = null;
    target.rl_sheb = null;
    target.rl_smk = null;
    target.rl_bank = null;
    target.iv_header = null;
    target.tv_name = null;
    target.tv_phone = null;
    target.tv_birthday = null;
    target.tv_idcard = null;
    target.tv_bankcard = null;
    target.tv_gjj = null;
    target.tv_sbk = null;
    target.tv_smk = null;
    target.tv_real_name = null;
    target.tv_mingzu = null;
    target.tv_lianxidizhi = null;
    target.tv_youxiang = null;
    target.tv_hukou = null;
    target.tv_suozaiqiye = null;
    target.tv_jinjilianxi = null;
    target.tv_jinjilianxi_phone = null;
    target.rl_mingzu = null;
    target.rl_youxiang = null;
    target.rl_suozaiqiye = null;
    target.rl_jinjilianxi = null;
    target.rl_jinjilianxi_phone = null;
    target.rl_lianxidizhi = null;
  }
}
