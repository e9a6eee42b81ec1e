/*
 * Relays wizard step changes to the ICorporateAuthenticationView and assembles a certification
 * request from the launching activity's intent. currentStepChange and setStepNum forward their
 * argument unchanged. They print and swallow any exception from getView or the view. getExtras
 * copies intent string extras one to one onto a new LegalCertifyRequestEntity, and a missing extra
 * leaves its field null.
 */
package com.ralvelor.smartcity.features.corporateauthentication.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.LegalCertifyRequestEntity;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.corporateauthentication.CorporateAuthenticationActivity;
import com.ralvelor.smartcity.features.corporateauthentication.view.ICorporateAuthenticationView;

public class CorporateAuthenticationPresenter extends MvpBasePresenter<ICorporateAuthenticationView> {
    @Override
    public void initialize() {

    }

    /**
     * Passes position straight to updateStep. An exception is printed and not rethrown, so callers
     * never see a failure.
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
     * Builds a new entity on each call, reading from context.getIntent(). getStringExtra returns
     * null for an absent key, so partially filled intents give partially null requests.
     */
    public LegalCertifyRequestEntity getExtras(Activity context) {

        LegalCertifyRequestEntity requestEntity = new LegalCertifyRequestEntity();
        requestEntity.setLegalName(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_NAME));
        requestEntity.setLegalPhone(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_PHONE));
        requestEntity.setLegalCardType(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_CARD_TYPE));
        requestEntity.setLegalCardNo(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_ID));
        requestEntity.setPrincipalName(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_PROXY_NAME));
        requestEntity.setPrincipalCardType(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_PROXY_CARD_TYPE));
        requestEntity.setPrincipalCardNo(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_PROXY_ID));
        requestEntity.setCompanyName(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_ENTERPRISE_NAME));
        requestEntity.setSocialCreditCode(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_CREDIT_CODE));
        requestEntity.setAttachIdsLicense(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_PIC_LICENSE_IDS));
        requestEntity.setCompanyType(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_LEGAL_TYPE));
        // authType decides where the single EXTRA_PIC_ID_IDS value goes. With "1" it is stored as
        // legal attachments. With "2" it is stored as principal attachments. With any other value,
        // or null (TextUtils.equals handles null), it is dropped. For example, authType "2" and
        // ids "7,9" gives setAttachIdsPrincipal("7,9"), and the legal attachments stay unset.
        final String authType = context.getIntent().getStringExtra("extra_auth_type");
        requestEntity.setLegalAuthType(authType);
        if (TextUtils.equals(authType, "1")) {
            requestEntity.setAttachIdsLegal(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_PIC_ID_IDS));
        } else if (TextUtils.equals(authType, "2")) {
            requestEntity.setAttachIdsPrincipal(context.getIntent().getStringExtra(CorporateAuthenticationActivity.EXTRA_PIC_ID_IDS));
        }
        return requestEntity;
    }
}
