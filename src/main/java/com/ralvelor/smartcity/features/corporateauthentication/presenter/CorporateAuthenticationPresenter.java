package com.ralvelor.smartcity.features.corporateauthentication.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.LegalCertifyRequestEntity;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.ICorporateAuthenticationView;

public class CorporateAuthenticationPresenter extends MvpBasePresenter<ICorporateAuthenticationView> {
    @Override
    public void initialize() {

    }

    /**
     * Passes the step position to the view; any exception from the view is printed and swallowed.
     */
    public void currentStepChange(int position) {
        try {
            getView().updateStep(position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    public void setStepNum(int num){
        try {
            getView().setStepNum(num);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Builds the certify request from extras of the activity's intent; an absent extra leaves its
     * field null.
     */
    public LegalCertifyRequestEntity getExtras(Activity context) {

        LegalCertifyRequestEntity requestEntity = new LegalCertifyRequestEntity();
        requestEntity.setLegalName(context.getIntent().getStringExtra("extra_legal_name"));
        requestEntity.setLegalPhone(context.getIntent().getStringExtra("extra_legal_phone"));
        requestEntity.setLegalCardType(context.getIntent().getStringExtra("extra_legal_card_type"));
        requestEntity.setLegalCardNo(context.getIntent().getStringExtra("extra_legal_id"));
        requestEntity.setPrincipalName(context.getIntent().getStringExtra("extra_proxy_name"));
        requestEntity.setPrincipalCardType(context.getIntent().getStringExtra("extra_proxy_card_type"));
        requestEntity.setPrincipalCardNo(context.getIntent().getStringExtra("extra_proxy_id"));
        requestEntity.setCompanyName(context.getIntent().getStringExtra("extra_enterprise_name"));
        requestEntity.setSocialCreditCode(context.getIntent().getStringExtra("extra_credit_code"));
        requestEntity.setAttachIdsLicense(context.getIntent().getStringExtra("extra_pic_license_ids"));
        requestEntity.setCompanyType(context.getIntent().getStringExtra("extra_legal_type"));
        final String authType = context.getIntent().getStringExtra("extra_auth_type");
        requestEntity.setLegalAuthType(authType);
        // With "1" the uploaded ID photo IDs go to the legal-person attachments, with "2" to the
        // principal's; any other auth type attaches neither.
        if (TextUtils.equals(authType, "1")) {
            requestEntity.setAttachIdsLegal(context.getIntent().getStringExtra("extra_pic_id_ids"));
        } else if (TextUtils.equals(authType, "2")) {
            requestEntity.setAttachIdsPrincipal(context.getIntent().getStringExtra("extra_pic_id_ids"));
        }
        return requestEntity;
    }
}
