/*
 * View contract for privacy: the current status entity, then the outcome of setting protection,
 * with each outcome saying whether it was being turned on.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.PrivacyResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IPrivacyView extends MvpView {


    void onPrivacyStatusSuccess(PrivacyResponseEntiy res);

    void onSetPrivacySuccess(boolean isTurnOnPrivacyProtection);

    void onSetPrivacyError(boolean isTurnOnPrivacyProtection);
}
