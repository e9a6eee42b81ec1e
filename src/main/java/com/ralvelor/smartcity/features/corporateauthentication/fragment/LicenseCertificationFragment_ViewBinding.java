/*
 * Binds the four views of a license-certification fragment layout to the fragment's fields. The
 * constructor looks each view up by id inside the inflated source view and stores it on the
 * target. unbind clears those fields and the stored target. The calls must run in order: construct
 * once the layout exists, then unbind at most once.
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

public class LicenseCertificationFragment_ViewBinding implements Unbinder {
    private LicenseCertificationFragment target;

    @UiThread
    public LicenseCertificationFragment_ViewBinding(LicenseCertificationFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from source or the view is not of the
        // given class. The quoted text names the field in that error.
        target.rl_take_photo = Utils.findRequiredViewAsType(source, R.id.rl_take_photo, "field 'rl_take_photo'", RelativeLayout.class);
        target.iv_pic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'iv_pic'", ImageView.class);
        target.tv_sample = Utils.findRequiredViewAsType(source, R.id.tv_sample, "field 'tv_sample'", TextView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LicenseCertificationFragment target = this.target;
        // Clearing target right after this check makes a second unbind call fail here instead of
        // silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rl_take_photo = null;
        target.iv_pic = null;
        target.tv_sample = null;
        target.btn_next = null;
    }
}
