/*
 * Fetches the government addresses under a given parent id and passes the outcome to the attached
 * IAddOrganizationView. getData puts the id into a GovAddressesRequestEntity and runs it through a
 * GovAddressUseCase backed by HomeRepositoyImp. Success goes to the view's getDataSuccess and a
 * network failure goes to netError.
 */
package com.ralvelor.smartcity.features.mails.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.GovAddressUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.mails.view.IAddOrganizationView;

import java.util.List;

public class AddOrganizationPresenter extends MvpBasePresenter<IAddOrganizationView> {
    /**
     * 初始化操作
     */
    @Override
    public void initialize() {

    }

    /**
     * Each call creates its own use case and subscription, so repeated calls run separate requests
     * that each report to the view on their own.
     */
    public void getData(String fatherId){
        GovAddressesRequestEntity govAddressesRequestEntity=new GovAddressesRequestEntity();
        govAddressesRequestEntity.setFatherId(fatherId);
        GovAddressUseCase useCase_getData =new GovAddressUseCase(new HomeRepositoyImp());
        useCase_getData.subscribe(new BaseObserver<BaseResponse<List<GovAddressesResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<GovAddressesResponseEntity>> value) {
                try {
                    // Only the result list inside the BaseResponse is forwarded. Any exception
                    // raised while getting the view or inside its handler is caught and printed
                    // here, so it never reaches the observer.
                    getView().getDataSuccess(value.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    // This is the only failure callback the observer overrides, so other failure
                    // kinds get whatever BaseObserver does by default.
                    getView().netError();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        },govAddressesRequestEntity);
    }
}
