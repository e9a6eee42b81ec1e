/*
 * Connects SearchClassifiedActivity's six view fields to the views in its layout and releases them
 * again. The one-argument constructor searches the window's decor view, so the activity's content
 * view must be set first. Each lookup uses findRequiredViewAsType, which throws with the quoted
 * field name if an id is missing or has another type.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.EditTextField;
import com.ralvelor.smartcity.R;

public class SearchClassifiedActivity_ViewBinding implements Unbinder {
    private SearchClassifiedActivity target;

    @UiThread
    public SearchClassifiedActivity_ViewBinding(SearchClassifiedActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchClassifiedActivity_ViewBinding(SearchClassifiedActivity target, View source) {
        this.target = target;

        target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
        target.tv_cancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tv_cancel'", TextView.class);
        target.tv_num = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tv_num'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.mEtsearch = Utils.findRequiredViewAsType(source, R.id.etsearch, "field 'mEtsearch'", EditTextField.class);
        target.mAppRecylerView = Utils.findRequiredViewAsType(source, R.id.appRecylerView, "field 'mAppRecylerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchClassifiedActivity target = this.target;
        // Clearing target first makes unbind one-shot: a repeated call finds null and throws
        // instead of nulling the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.back = null;
        target.tv_cancel = null;
        target.tv_num = null;
        target.tv_type = null;
        target.mEtsearch = null;
        target.mAppRecylerView = null;
    }
}
