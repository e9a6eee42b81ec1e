/*
 * Loads the full app catalogue in one request and spreads the result over four view sections:
 * default, recent, category and hot apps. Network errors show the view's error state with code 0,
 * and loading errors are forwarded to the view's onErrorLoading. Each view call is guarded so that
 * exceptions are only printed.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppsortRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSortUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.IAppsView;

public class AppsPresenter extends MvpBasePresenter<IAppsView> {

    public void getAppCategoryData() {
        AppSortUseCase appSortUseCase = new AppSortUseCase(new HomeRepositoyImp());
        appSortUseCase.subscribe(new BaseObserver<BaseResponse<AppsortResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppsortResponseEntity> appsortResponseEntityBaseResponse) {
                try {
                    // A null result throws inside the try. That exception is caught and printed,
                    // and no section is updated.
                    AppsortResponseEntity result = appsortResponseEntityBaseResponse.getResult();
                    getView().setAppDefaultData(result.getDefaultApp());
                    // The same appSortList feeds both the recent section and the category section.
                    getView().setAppRecentData(result.getAppSortList());
                    getView().setAppCatagoryData(result.getAppSortList());
                    getView().setAppHotData(result.getAppHotList());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception ex) {
                // super is not called here, so this replaces the BaseObserver network-error
                // handling instead of adding to it.
                try {
                    getView().setResultError(0);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // The base handling runs first, then the view shows its own loading-error state.
                super.onErrorLoading();
                try {
                    getView().onErrorLoading();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }, new AppsortRequestEntity());
    }

    @Override
    public void initialize() {

    }
}
