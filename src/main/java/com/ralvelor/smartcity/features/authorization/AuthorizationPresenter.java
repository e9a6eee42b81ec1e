/*
 * Issues the two authorization requests, list and delete, through the set repository and forwards
 * results to the attached view. Each request builds its request entity and a new use case, then
 * subscribes a BaseObserver. Only onNext and onNetError are overridden, so other errors go to
 * BaseObserver's default handling and requestError is never called from here. Any exception thrown
 * while calling the view is printed and dropped.
 */
package com.ralvelor.smartcity.features.authorization;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.AppAuthorizationRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppDelAuthRecordUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.AppGetAuthRecordListUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;

import java.util.List;

public class AuthorizationPresenter extends MvpBasePresenter<IAuthorizationView> {

    public void getAuthRecordList() {

        // No fields are set, so the list request carries an empty entity.
        AppAuthorizationRequestEntity appAuthorizationRequestEntity = new AppAuthorizationRequestEntity();
        final AppGetAuthRecordListUseCase AppGetAuthRecordListUseCase = new AppGetAuthRecordListUseCase(new SetRepositoyImp());
        AppGetAuthRecordListUseCase.subscribe(new BaseObserver<BaseResponse<List<AppAuthorizationResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<AppAuthorizationResponseEntiy>> response) {
                try {
                    // The result is passed as is, including null, and loadData turns null into an
                    // empty list.
                    getView().loadData(response.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().netError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, appAuthorizationRequestEntity);

    }

    public void delAuthRecord(String appAuthRecordId) {
        AppAuthorizationRequestEntity appAuthorizationRequestEntity = new AppAuthorizationRequestEntity();
        // The record id is sent as the appAuthId field.
        appAuthorizationRequestEntity.setAppAuthId(appAuthRecordId);
        final AppDelAuthRecordUseCase AppDelAuthRecordUseCase = new AppDelAuthRecordUseCase(new SetRepositoyImp());
        AppDelAuthRecordUseCase.subscribe(new BaseObserver<BaseResponse<AppAuthorizationResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<AppAuthorizationResponseEntiy> response) {
                try {
                    // Any response that reaches onNext counts as success; its body is not checked.
                    getView().delSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    // A network failure while deleting goes to netError, which the detail screen
                    // leaves empty.
                    getView().netError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, appAuthorizationRequestEntity);
    }

    /**
     * Nothing to set up, since each request builds its own use case.
     */
    @Override
    public void initialize() {

    }
}
