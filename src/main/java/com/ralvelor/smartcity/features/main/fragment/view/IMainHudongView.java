/*
 * Receives, through its single method, the list of InteractiveResponseEntity items that fills an
 * interaction menu.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InteractiveResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMainHudongView extends MvpView {

    void setMenuData(List<InteractiveResponseEntity> results);
}
