/*
 * Looks up the nick EditText and the title TextView of a ChangeNickActivity by id and assigns them
 * to its fields. On unbind it clears both fields and drops its own reference to the activity.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ChangeNickActivity_ViewBinding implements Unbinder {
    private ChangeNickActivity target;

    @UiThread
    public ChangeNickActivity_ViewBinding(ChangeNickActivity target) {
        // With no view given, it searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangeNickActivity_ViewBinding(ChangeNickActivity target, View source) {
        this.target = target;

        target.et_nick = Utils.findRequiredViewAsType(source, R.id.et_nick, "field 'et_nick'", EditText.class);
        target.tv_change_title = Utils.findRequiredViewAsType(source, R.id.tv_change_title, "field 'tv_change_title'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangeNickActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_nick = null;
        target.tv_change_title=null;
    }
}
