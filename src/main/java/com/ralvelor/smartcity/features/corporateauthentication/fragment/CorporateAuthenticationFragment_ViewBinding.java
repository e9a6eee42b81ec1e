/*
 * Connects the fragment's view fields to the widgets in its inflated layout, so the fragment's
 * code can use those fields directly. The constructor looks up each of the twenty widgets by
 * resource id, checks its type and stores it in the matching fragment field. unbind reverses this
 * by clearing every field and the stored fragment reference, and it must be called at most once
 * per binding.
 */
package com.ralvelor.smartcity.features.corporateauthentication.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ralvelor.platform.uikit.edittext.BHEditText;
import com.ralvelor.smartcity.R;

public class CorporateAuthenticationFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields this binding fills; it is set to null in unbind, and that null is how
     * a second unbind call is detected.
     */
    private CorporateAuthenticationFragment target;

    /**
     * Each lookup is required, so if an id is missing from source or the view has another type,
     * the call fails with an exception that names the field instead of leaving it null. The order
     * of lookups carries no meaning.
     */
    @UiThread
    public CorporateAuthenticationFragment_ViewBinding(CorporateAuthenticationFragment target, View source) {
        this.target = target;

        target.tv_top_tip = Utils.findRequiredViewAsType(source, R.id.tv_top_tip, "field 'tv_top_tip'", TextView.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.et_legal_name = Utils.findRequiredViewAsType(source, R.id.et_legal_name, "field 'et_legal_name'", BHEditText.class);
        target.et_legal_phone = Utils.findRequiredViewAsType(source, R.id.et_legal_phone, "field 'et_legal_phone'", BHEditText.class);
        target.et_legal_ID = Utils.findRequiredViewAsType(source, R.id.et_legal_ID, "field 'et_legal_ID'", BHEditText.class);
        target.ll_principal = Utils.findRequiredViewAsType(source, R.id.ll_principal, "field 'll_principal'", LinearLayout.class);
        target.et_natural_name = Utils.findRequiredViewAsType(source, R.id.et_natural_name, "field 'et_natural_name'", BHEditText.class);
        target.et_natural_ID = Utils.findRequiredViewAsType(source, R.id.et_natural_ID, "field 'et_natural_ID'", BHEditText.class);
        target.ll_legal_type = Utils.findRequiredViewAsType(source, R.id.ll_legal_type, "field 'll_legal_type'", LinearLayout.class);
        target.tv_legal_type = Utils.findRequiredViewAsType(source, R.id.tv_legal_type, "field 'tv_legal_type'", TextView.class);
        target.et_enterprise = Utils.findRequiredViewAsType(source, R.id.et_enterprise, "field 'et_enterprise'", BHEditText.class);
        target.et_credit_code = Utils.findRequiredViewAsType(source, R.id.et_credit_code, "field 'et_credit_code'", BHEditText.class);
        target.tv_credit_code_length = Utils.findRequiredViewAsType(source, R.id.tv_credit_code_length, "field 'tv_credit_code_length'", TextView.class);
        target.btn_next = Utils.findRequiredViewAsType(source, R.id.btn_next, "field 'btn_next'", Button.class);
        target.cb_agree = Utils.findRequiredViewAsType(source, R.id.cb_agree, "field 'cb_agree'", CheckBox.class);
        // The tv_agree field takes its view from the id tv_argee, so renaming either side means
        // changing this line too.
        target.tv_agree = Utils.findRequiredViewAsType(source, R.id.tv_argee, "field 'tv_agree'", TextView.class);
        target.ll_card_legal_type = Utils.findRequiredViewAsType(source, R.id.ll_card_legal_type, "field 'll_card_legal_type'", LinearLayout.class);
        target.ll_card_natural_type = Utils.findRequiredViewAsType(source, R.id.ll_card_natural_type, "field 'll_card_natural_type'", LinearLayout.class);
        target.tv_card_legal_type = Utils.findRequiredViewAsType(source, R.id.tv_card_legal_type, "field 'tv_card_legal_type'", TextView.class);
        target.tv_card_natural_type = Utils.findRequiredViewAsType(source, R.id.tv_card_natural_type, "field 'tv_card_natural_type'", TextView.class);
    }

    /**
     * Reads the target into a local and nulls the stored reference before clearing fields, so a
     * repeated call throws IllegalStateException rather than running twice.
     */
    @Override
    @CallSuper
    public void unbind() {
        CorporateAuthenticationFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing each field drops the fragment's references to views it no longer shows, so they
        // can be collected; code that reads these fields after unbind sees null.
        target.tv_top_tip = null;
        target.tv_type = null;
        target.et_legal_name = null;
        target.et_legal_phone = null;
        target.et_legal_ID = null;
        target.ll_principal = null;
        target.et_natural_name = null;
        target.et_natural_ID = null;
        target.ll_legal_type = null;
        target.tv_legal_type = null;
        target.et_enterprise = null;
        target.et_credit_code = null;
        target.tv_credit_code_length = null;
        target.btn_next = null;
        target.cb_agree = null;
        target.tv_agree = null;
        target.ll_card_legal_type = null;
        target.ll_card_natural_type = null;
        target.tv_card_legal_type = null;
        target.tv_card_natural_type = null;
    }
}
