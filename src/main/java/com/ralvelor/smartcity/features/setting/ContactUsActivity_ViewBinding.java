/*
 * Binds the seven phone and address TextViews of a ContactUsActivity into its fields by id. On
 * unbind it nulls those fields and drops its own reference to the activity. findRequiredViewAsType
 * throws when an id is missing from the searched view or belongs to a view of another type, so the
 * layout must contain all seven as TextViews.
 */
package com.ralvelor.smartcity.features.setting;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.smartcity.R;

public class ContactUsActivity_ViewBinding implements Unbinder {
    private ContactUsActivity target;

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target) {
        // Uses the activity window's decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ContactUsActivity_ViewBinding(ContactUsActivity target, View source) {
        this.target = target;

        target.tv_phone1 = Utils.findRequiredViewAsType(source, R.id.tv_phone1, "field 'tv_phone1'", TextView.class);
        target.tv_phone2 = Utils.findRequiredViewAsType(source, R.id.tv_phone2, "field 'tv_phone2'", TextView.class);
        target.tv_phone3 = Utils.findRequiredViewAsType(source, R.id.tv_phone3, "field 'tv_phone3'", TextView.class);
        target.tv_phone4 = Utils.findRequiredViewAsType(source, R.id.tv_phone4, "field 'tv_phone4'", TextView.class);
        target.tv_address = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tv_address'", TextView.class);
        target.tv_address_2 = Utils.findRequiredViewAsType(source, R.id.tv_address_2, "field 'tv_address_2'", TextView.class);
        target.tv_address_3 = Utils.findRequiredViewAsType(source, R.id.tv_address_3, "field 'tv_address_3'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsActivity target = this.target;
        // target doubles as the bound flag: null means unbind has already run, so a second call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling each field leaves the activity holding no references to these views after
        // unbind.
        target.tv_phone1 = null;
        target.tv_phone2 = null;
        target.tv_phone3 = null;
        target.tv_phone4 = null;
        target.tv_address = null;
        target.tv_address_2 = null;
        target.tv_address_3 = null;
    }
}
