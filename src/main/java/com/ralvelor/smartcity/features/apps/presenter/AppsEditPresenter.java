/*
 * Saves the user's chosen default apps on the server, or resets them to the server's defaults.
 * Both methods build a request, subscribe through a use case over a new HomeRepositoyImp, and call
 * the view's onSuccess when a response arrives. They share that callback, so the view cannot tell
 * a save from a reset, and failures reach only the default BaseObserver handling.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppDefalutRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppDefaultUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppResetUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.IAppsEditView;

public class AppsEditPresenter extends MvpBasePresenter<IAppsEditView> {

    //set default app
    public void setDefaultApp(String appIds, int total) {
        AppDefalutRequestEntity appDefalutRequestEntity = new AppDefalutRequestEntity();
        appDefalutRequestEntity.setAppIds(appIds);
        // The count is sent as text, for example 5 becomes "5". appIds is passed unchanged, so its
        // format is set by the caller.
        appDefalutRequestEntity.setTotal(total + "");
        AppDefaultUseCase appDefaultUseCase = new AppDefaultUseCase(new HomeRepositoyImp());

        appDefaultUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> appDefaultResponseEntityBaseResponse) {
                try {
                    // Called for every delivered response, whatever its content holds.
                    getView().onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appDefalutRequestEntity);
    }
    //reset default app
    public void resetDefaultApp() {
        // The reset request carries no parameters beyond the base entity.
        BaseRequestEntity baseRequestEntity = new BaseRequestEntity();
        AppResetUseCase appResetUseCase = new AppResetUseCase(new HomeRepositoyImp());

        appResetUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    // Uses the same view callback as a save.
                    getView().onSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, baseRequestEntity);
    }

    @Override
    public void initialize() {

    }
}
