/*
 * Presenter for IAuthenticationMethodView with no logic of its own: initialize is empty, so all
 * behavior comes from MvpBasePresenter.
 */
package com.ralvelor.smartcity.features.corporateauthentication.presenter;

import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.features.corporateauthentication.view.IAuthenticationMethodView;

public class AuthenticationMethodPresenter extends MvpBasePresenter<IAuthenticationMethodView> {

    @Override
    public void initialize() {

    }
}
