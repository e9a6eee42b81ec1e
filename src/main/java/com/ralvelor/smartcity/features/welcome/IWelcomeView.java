/*
 * Callbacks a welcome presenter uses to report app configuration, home menus, bottom menus, update
 * state and failures to its screen.
 */
package com.ralvelor.smartcity.features.welcome;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IWelcomeView extends MvpView {

   void onUpdating();


   void onSuccess(AppConfigResponseEntiy appConfig);

   void onFailed(String msg);

   void onReloadHomeData(AppMenuResponseEntity data);

   void setBottomMenuData(List<BottomMenuResponseEntity> data);


   /**
    * Network failures and other failures have separate callbacks, so a screen can react to each
    * differently.
    */
   void onNetError();
   void onOtherError();

}
