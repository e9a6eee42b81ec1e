/*
 * Fills the four @BindView fields of MyCommentFragment by looking up their ids in the given root
 * view, and unbind sets them back to null.
 */
package com.ralvelor.smartcity.features.apps.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralvelor.platform.uikit.slike.SuperLikeLayout;
import com.ralvelor.smartcity.R;

public class MyCommentFragment_ViewBinding implements Unbinder {
    private MyCommentFragment target;

    @UiThread
    public MyCommentFragment_ViewBinding(MyCommentFragment target, View source) {
        this.target = target;

        // ButterKnife's findRequiredViewAsType throws, naming the field, when the id is missing
        // from source or the view has a different type.
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recylerView, "field 'mRecyclerView'", RecyclerView.class);
        target.ll_content = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'll_content'", RelativeLayout.class);
        target.superLikeLayout = Utils.findRequiredViewAsType(source, R.id.super_like_layout, "field 'superLikeLayout'", SuperLikeLayout.class);
      
    }

    @Override
    @CallSuper
    public void unbind() {
        MyCommentFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared first, so a second unbind call reaches the exception above.
        this.target = null;

        target.mRefreshLayout = null;
        target.mRecyclerView = null;
        target.ll_content = null;
        target.superLikeLayout = null;
    }
}
