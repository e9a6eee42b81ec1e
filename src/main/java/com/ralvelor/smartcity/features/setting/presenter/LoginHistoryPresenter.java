/*
 * Fetches the current user's login history with an empty base request and passes the returned list
 * straight to the view's refreshRecyclerView. Nothing is cached, so each getData call makes a new
 * request and replaces what the view shows.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.LoginHistoryResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.LoginHistoryUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.ILoginHistoryView;

import java.util.List;

public class LoginHistoryPresenter extends MvpBasePresenter<ILoginHistoryView> {
    @Override
    public void initialize() {

    }

    public void getData(){
        BaseRequestEntity requestEntity=new BaseRequestEntity();
        LoginHistoryUseCase loginHistoryUseCase = new LoginHistoryUseCase(new UserRepositoyImp());
        loginHistoryUseCase.subscribe(new BaseObserver<BaseResponse<List<LoginHistoryResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<LoginHistoryResponseEntiy>> response) {
                try {
                    // The result list is handed over as received, so an empty or null result
                    // reaches the view unchanged.
                    getView().refreshRecyclerView(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }
}
