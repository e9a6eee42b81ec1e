/*
 * Looks up four required views of a SwitchCorporationActivity by resource ID, assigns them to the
 * activity's fields, and clears those fields again on unbind. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any root it is given.
 * Unbinding works once: the target reference is dropped first, so a second call throws
 * IllegalStateException.
 */
package com.ralvelor.smartcity.features.corporateauthentication;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.roundview.RoundTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.smartcity.R;

public class SwitchCorporationActivity_ViewBinding implements Unbinder {
    private SwitchCorporationActivity target;

    @UiThread
    public SwitchCorporationActivity_ViewBinding(SwitchCorporationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SwitchCorporationActivity_ViewBinding(SwitchCorporationActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is absent under source or the view is not of the
        // given class, and the quoted field name appears in that error message.
        target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecylerView'", RecyclerView.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.rtv_bind_corporation = Utils.findRequiredViewAsType(source, R.id.rtv_bind_corporation, "field 'rtv_bind_corporation'", RoundTextView.class);
        target.tv_youke = Utils.findRequiredViewAsType(source, R.id.tv_youke, "field 'tv_youke'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SwitchCorporationActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecylerView = null;
        target.mRefreshLayout = null;
        target.rtv_bind_corporation = null;
        target.tv_youke = null;
    }
}
