/*
 * Adds no methods to MvpView, so presenters typed on it get only MvpView's contract.
 */
package com.ralvelor.smartcity.features.corporateauthentication.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IAuthenticationMethodView extends MvpView {
}
