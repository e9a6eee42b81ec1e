/*
 * Fetches the current user's apps and passes the resulting list to the view. It builds a request
 * with the default app type and subscribes a BaseObserver to the apps use case. On success it ends
 * the view's loading state and then delivers the list, and on the loading-error path it only ends
 * the loading state.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.MineAppsUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IPersonManageView;

import java.util.List;

public class PersonManagePresenter extends MvpBasePresenter<IPersonManageView> {

    /**
     * Each call builds a new request and use case, and keeps no state.
     */
    public void getUserApps() {
        MineAppsRequestEntity requestEntity = new MineAppsRequestEntity();
        requestEntity.setDefualt(MineAppsRequestEntity.APPTYPE_DEFAULT);
        new MineAppsUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<List<MineAppsResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<MineAppsResponseEntity>> listBaseResponse) {
                try {
                    // Loading is finished before the list is handed over. If onFinishLoading
                    // throws, onGetAppsSuccess is skipped, because both calls share one try block.
                    getView().onFinishLoading();
                    getView().onGetAppsSuccess(listBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, requestEntity);
    }

    @Override
    public void initialize() {

    }
}
