/*
 * Binds the lock pattern indicator, message text, lock pattern view, reset button and toolbar of a
 * CreateGestureActivity to its fields by view id, and unbind clears them again. The lookups run in
 * the constructor, so it must be built after the activity's content view is set. Call unbind only
 * once, because a second call throws.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;
import com.ralvelor.smartcity.view.LockPatternIndicator;
import com.ralvelor.smartcity.view.LockPatternView;

public class CreateGestureActivity_ViewBinding implements Unbinder {
    private CreateGestureActivity target;

    @UiThread
    public CreateGestureActivity_ViewBinding(CreateGestureActivity target) {
        // The one-argument form searches the activity's whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CreateGestureActivity_ViewBinding(CreateGestureActivity target, View source) {
        this.target = target;

        // Each lookup also checks the view's type, so a layout that puts a different view class at
        // one of these ids fails here rather than on later use.
        target.lockPatterIndicator = Utils.findRequiredViewAsType(source, R.id.lockPatterIndicator, "field 'lockPatterIndicator'", LockPatternIndicator.class);
        target.messageTv = Utils.findRequiredViewAsType(source, R.id.messageTv, "field 'messageTv'", TextView.class);
        target.lockPatternView = Utils.findRequiredViewAsType(source, R.id.lockPatternView, "field 'lockPatternView'", LockPatternView.class);
        target.resetBtn = Utils.findRequiredViewAsType(source, R.id.resetBtn, "field 'resetBtn'", Button.class);
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CreateGestureActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lockPatterIndicator = null;
        target.messageTv = null;
        target.lockPatternView = null;
        target.resetBtn = null;
        target.toolbar = null;
    }
}
