/*
 * Binds the activity's annotated view fields to the views with matching ids and clears them again
 * on unbind. The one-argument constructor searches from the window's decor view, while the
 * two-argument form takes any root view. findRequiredViewAsType fails when an id is absent or the
 * view has the wrong type, so the layout must contain all six views.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class CorporateAuthenticationActivity_ViewBinding implements Unbinder {
    private CorporateAuthenticationActivity target;

    @UiThread
    public CorporateAuthenticationActivity_ViewBinding(CorporateAuthenticationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CorporateAuthenticationActivity_ViewBinding(CorporateAuthenticationActivity target, View source) {
        this.target = target;

        target.ll_indicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'll_indicator'", LinearLayout.class);
        target.tv_1 = Utils.findRequiredViewAsType(source, R.id.tv_1, "field 'tv_1'", TextView.class);
        target.tv_2 = Utils.findRequiredViewAsType(source, R.id.tv_2, "field 'tv_2'", TextView.class);
        target.tv_3 = Utils.findRequiredViewAsType(source, R.id.tv_3, "field 'tv_3'", TextView.class);
        target.tv_5 = Utils.findRequiredViewAsType(source, R.id.tv_5, "field 'tv_5'", TextView.class);
        target.ll_step_5 = Utils.findRequiredViewAsType(source, R.id.ll_step_5, "field 'll_step_5'", LinearLayout.class);
    }

    /**
     * Clears target first, so a second call throws IllegalStateException instead of nulling the
     * fields again; afterwards the activity's view fields are null and must not be used.
     */
    @Override
    @CallSuper
    public void unbind() {
        CorporateAuthenticationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ll_indicator = null;
        target.tv_1 = null;
        target.tv_2 = null;
        target.tv_3 = null;
        target.tv_5 = null;
        target.ll_step_5 = null;
    }
}
