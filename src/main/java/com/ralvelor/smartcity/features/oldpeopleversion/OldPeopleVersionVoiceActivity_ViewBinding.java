/*
 * Binds an activity's tips TextView and voice ImageView to its fields and releases them on unbind.
 */
package com.ralvelor.smartcity.features.oldpeopleversion;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class OldPeopleVersionVoiceActivity_ViewBinding implements Unbinder {
  private OldPeopleVersionVoiceActivity target;

  /**
   * Delegates to the two-argument form with the decor view, which is the root of the activity's
   * whole window.
   */
  @UiThread
  public OldPeopleVersionVoiceActivity_ViewBinding(OldPeopleVersionVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OldPeopleVersionVoiceActivity_ViewBinding(OldPeopleVersionVoiceActivity target, View source) {
    this.target = target;

    // Both ids must exist with the declared types. ButterKnife throws otherwise, and the quoted
    // text names the field in its message.
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    target.iv_voice = Utils.findRequiredViewAsType(source, R.id.iv_voice, "field 'iv_voice'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OldPeopleVersionVoiceActivity target = this.target;
    // Guards against a second unbind, which would find target already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_tips = null;
    target.iv_voice = null;
  }
}
