/*
 * Fetches the interaction menu with one request and hands the list to the view. On error it sends
 * null, so the view sees the same method on both success and failure.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InteractiveResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.InteractiveUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.view.IMainHudongView;

import java.util.List;

public class MainHudongPresenter extends MvpBasePresenter<IMainHudongView> {

    @Override
    public void initialize() {
    }

    /**
     * 获取互动菜单
     */
    public void getInteractiveMenu() {
        InteractiveUseCase menuUseCase = new InteractiveUseCase(new HomeRepositoyImp());
        menuUseCase.subscribe(new BaseObserver<BaseResponse<List<InteractiveResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<InteractiveResponseEntity>> result) {
                try {
                    // The result list is passed as is, including when it is null.
                    getView().setMenuData(result.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    // Passing null lets the view clear or hide its menu, so setMenuData must
                    // accept null. Overriding onError without super also skips BaseObserver's
                    // default error handling.
                    getView().setMenuData(null);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, new BaseRequestEntity());

    }
}
