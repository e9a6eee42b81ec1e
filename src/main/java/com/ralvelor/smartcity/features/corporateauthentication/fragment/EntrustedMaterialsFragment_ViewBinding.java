/*
 * Connects the four view fields of EntrustedMaterialsFragment to its layout by resource id, and
 * clears them again when unbind is called.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class EntrustedMaterialsFragment_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, and that null makes a second unbind call throw.
     */
    private EntrustedMaterialsFragment target;

    @UiThread
    public EntrustedMaterialsFragment_ViewBinding(EntrustedMaterialsFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field when the id is missing or the view
        // has another type.
        target.rl_take_photo = Utils.findRequiredViewAsType(source, R.id.rl_take_photo, "field 'rl_take_photo'", RelativeLayout.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
        target.tv_sample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tv_sample'", TextView.class);
    }

    /**
     * Clears the reference before clearing fields, so a repeat call is rejected and the released
     * views can be collected.
     */
    @Override
    @CallSuper
    public void unbind() {
        EntrustedMaterialsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_take_photo = null;
        target.iv_pic = null;
        target.btn_next = null;
        target.tv_sample = null;
    }
}
