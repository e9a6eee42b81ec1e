package com.ralvelor.smartcity.features.authorization;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

/**
 * Binds the three annotated views of AuthorizationInfoActivity. The constructor finds each view by
 * id under the source view, by default the window's decor view, and assigns it to the activity's
 * fields. unbind() nulls them again and may run only once.
 */
public class AuthorizationInfoActivity_ViewBinding implements Unbinder {
  private AuthorizationInfoActivity target;

  @UiThread
  public AuthorizationInfoActivity_ViewBinding(AuthorizationInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuthorizationInfoActivity_ViewBinding(AuthorizationInfoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted name appears in that error.
    target.tv_auth_title = Utils.findRequiredViewAsType(source, R.id.tv_auth_title, "field 'tv_auth_title'", TextView.class);
    target.tv_content = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tv_content'", TextView.class);
    target.rtv_jiechu = Utils.findRequiredViewAsType(source, R.id.rtv_jiechu, "field 'rtv_jiechu'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AuthorizationInfoActivity target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_auth_title = null;
    target.tv_content = null;
    target.rtv_jiechu = null;
  }
}
