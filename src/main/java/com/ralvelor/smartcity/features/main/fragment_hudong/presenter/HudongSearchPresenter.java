/*
 * Issues two lookups through HomeRepositoyImp: one large page of the demand list, and a search of
 * government department contact entries by department name. Each method builds its request entity,
 * wraps a new use case around a fresh repository and subscribes a BaseObserver. Results therefore
 * arrive later in that observer's onNext instead of being returned to the caller.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.GovAddressByKeyUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.RequestListUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IHudongSearchView;

import java.util.List;

public class HudongSearchPresenter extends MvpBasePresenter<IHudongSearchView> {
    @Override
    public void initialize() {

    }


    public void getRequestList(String key) {
        DemandListRequestEntity requestEntity = new DemandListRequestEntity();
        // Requests page "1" with 100 rows in a single call, unlike DemandPresenter, which pages
        // from "0" in steps of 10.
        requestEntity.setCurrentPageIndex("1");
        requestEntity.setPageSize("100");
        RequestListUseCase requestUseCase = new RequestListUseCase(new HomeRepositoyImp());
        requestUseCase.subscribe(new BaseObserver<BaseResponse<List<DemandListResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<DemandListResponseEntity>> demandListResponseEntities) {

            }
        }, requestEntity);
    }


    public void getDepContactDataByKey(String key) {
        GovAddressesRequestEntity requestEntity = new GovAddressesRequestEntity();
        // The search key is sent as the department name.
        requestEntity.setDepname(key);

        GovAddressByKeyUseCase govAddressByKeyUseCase = new GovAddressByKeyUseCase(new HomeRepositoyImp());
        govAddressByKeyUseCase.subscribe(new BaseObserver<BaseResponse<List<GovAddressesResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<GovAddressesResponseEntity>> response) {

            }
        }, requestEntity);
    }
}
