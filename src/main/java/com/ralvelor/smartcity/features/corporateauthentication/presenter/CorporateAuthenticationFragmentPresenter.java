/*
 * Presenter for ICorporateAuthenticationFragmentView that adds nothing to MvpBasePresenter. Its
 * initialize hook is left empty.
 */
package com.ralvelor.smartcity.features.corporateauthentication.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.ICorporateAuthenticationFragmentView;

public class CorporateAuthenticationFragmentPresenter extends MvpBasePresenter<ICorporateAuthenticationFragmentView> {
    @Override
    public void initialize() {

    }
}
