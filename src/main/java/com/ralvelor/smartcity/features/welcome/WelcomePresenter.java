/*
 * Fetches startup data for the welcome screen through two use cases and hands each result to the
 * attached IWelcomeView. doAppConfig sends a config response to onSuccess, a network error to
 * onNetError and any other error to onUpdating. getBottomMenu passes the menu list, or null on
 * error, to setBottomMenuData. Each callback wraps its view call in try/catch, so an exception
 * there is printed and not rethrown.
 */
package com.ralvelor.smartcity.features.welcome;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.BottomMenuRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppConfigRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.BottomMenuUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppConfigUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;

import java.util.List;

public class WelcomePresenter extends MvpBasePresenter<IWelcomeView> {
    @Override
    public void initialize() {

    }

    public void getBottomMenu() {
        // Each call builds a fresh use case against the home repository and subscribes with an
        // empty request entity.
        BottomMenuUseCase bottomMenuUseCase = new BottomMenuUseCase(new HomeRepositoyImp());
        bottomMenuUseCase.subscribe(new BaseObserver<BaseResponse<List<BottomMenuResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<BottomMenuResponseEntity>> response) {
                try {
                    getView().setBottomMenuData(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Null is how the view learns the menu failed to load, so setBottomMenuData
                    // must accept a null list.
                    getView().setBottomMenuData(null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }

            }
        }, new BottomMenuRequestEntity());
    }

    public void doAppConfig() {
        AppConfigRequestEntity appConfigRequestEntity = new AppConfigRequestEntity();
        // Each call builds a new use case against the settings repository and sends an empty
        // config request.
        AppConfigUseCase appConfigUseCase = new AppConfigUseCase(new SetRepositoyImp());
        appConfigUseCase.subscribe(new BaseObserver<BaseResponse<AppConfigResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppConfigResponseEntiy> responseData) {
                try {
                    // Only the result body is passed on; the rest of the BaseResponse is not
                    // inspected here.
                    getView().onSuccess(responseData.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onOtherError(Exception e) {
                try {
                    // Errors reported through onOtherError send the view to onUpdating, which in
                    // WelcomeActivity opens the updating route and closes the welcome screen.
                    getView().onUpdating();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, appConfigRequestEntity);
    }

}
