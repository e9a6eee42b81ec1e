/*
 * Callbacks the address presenter drives: getDataSuccess receives the fetched address list, and
 * netError signals a failed network request.
 */
package com.ralvelor.smartcity.features.mails.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IAddOrganizationView extends MvpView {
   void getDataSuccess(List<GovAddressesResponseEntity> address);
   void netError();
   void requestError();
}
