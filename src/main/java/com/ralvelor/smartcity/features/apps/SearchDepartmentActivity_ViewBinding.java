/*
 * Binds SearchDepartmentActivity's single RecyclerView field to its layout view and clears it on
 * unbind. The one-argument constructor looks it up in the window's decor view, so the content view
 * must already be set. A missing or mistyped id makes findRequiredViewAsType throw, and a second
 * unbind throws IllegalStateException.
 */
package com.ralvelor.smartcity.features.apps;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class SearchDepartmentActivity_ViewBinding implements Unbinder {
    private SearchDepartmentActivity target;

    @UiThread
    public SearchDepartmentActivity_ViewBinding(SearchDepartmentActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SearchDepartmentActivity_ViewBinding(SearchDepartmentActivity target, View source) {
        this.target = target;

        target.mAppRecylerView = Utils.findRequiredViewAsType(source, R.id.appRecylerView, "field 'mAppRecylerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SearchDepartmentActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAppRecylerView = null;
    }
}
