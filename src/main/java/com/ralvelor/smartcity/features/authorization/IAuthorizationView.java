/*
 * Callbacks the presenter uses to reach both authorization screens; each screen implements all of
 * them and leaves the ones it does not need empty.
 */
package com.ralvelor.smartcity.features.authorization;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IAuthorizationView extends MvpView {
    void showLoading();

    void dimissLoading();

    void netError();

    void requestError();

    void loadData(List<AppAuthorizationResponseEntiy> authorizationIsResponseEntities);
    void delSuccess();
}
