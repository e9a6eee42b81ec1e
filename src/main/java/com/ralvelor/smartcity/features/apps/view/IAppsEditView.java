/*
 * View contract for app editing, with a single success callback.
 */
package com.ralvelor.smartcity.features.apps.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IAppsEditView extends MvpView {
    void onSuccess();

}
