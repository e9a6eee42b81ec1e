/*
 * Binds the two clickable rows of an AuthenticationMethodFragment from the given root view and
 * clears them on unbind. Each lookup throws if the ID is missing or the view is not a
 * RelativeLayout. unbind nulls its target reference before clearing the fields, so calling it
 * twice throws IllegalStateException.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class AuthenticationMethodFragment_ViewBinding implements Unbinder {
    private AuthenticationMethodFragment target;

    @UiThread
    public AuthenticationMethodFragment_ViewBinding(AuthenticationMethodFragment target, View source) {
        this.target = target;

        target.rl_principal = Utils.findRequiredViewAsType(source, R.id.rl_principal, "field 'rl_principal'", RelativeLayout.class);
        target.rl_license = Utils.findRequiredViewAsType(source, R.id.rl_license, "field 'rl_license'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AuthenticationMethodFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old views.
        target.rl_principal = null;
        target.rl_license = null;
    }
}
