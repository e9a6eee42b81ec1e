/*
 * Loads one demand's detail for IMyDemandDetailView: the id is wrapped into a request,
 * RequestDetailUseCase is subscribed, and a non-null result goes to refreshData while any error
 * goes to onNetError.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandDetailRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.RequestDetailUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.IMyDemandDetailView;

public class MyDemandDetailPresenter extends MvpBasePresenter<IMyDemandDetailView> {
    @Override
    public void initialize() {

    }

    public void getRequestDetail(String id) {
        DemandDetailRequestEntity requestEntity = new DemandDetailRequestEntity();
        // The caller's id is sent in the guid field.
        requestEntity.setGuid(id);
        RequestDetailUseCase requestDetailUseCase = new RequestDetailUseCase(new HomeRepositoyImp());
        requestDetailUseCase.subscribe(new BaseObserver<BaseResponse<DemandDetailResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<DemandDetailResponseEntity> response) {
                try {
                    // A null result is skipped silently, so the view gets neither data nor an
                    // error callback.
                    if (response.getResult() != null)
                        getView().refreshData(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Because onError is overridden without calling the base method, every error,
                    // not only network ones, ends in the view's onNetError.
                    getView().onNetError();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, requestEntity);
    }

}
