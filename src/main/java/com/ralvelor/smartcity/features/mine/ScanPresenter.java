/*
 * Sends a scanned string to the server through ScanInfoUseCase and reports the outcome to the
 * attached IScanView. Success passes the response's result to scanInfoSucces, and each of the
 * three failure kinds maps to its own view callback. The presenter keeps no state of its own
 * between calls.
 */
package com.ralvelor.smartcity.features.mine;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.ScanInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.exception.ApiResponseException;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.ScanInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;

public class ScanPresenter extends MvpBasePresenter<IScanView> {
    @Override
    public void initialize() {

    }


    /**
     * Each call builds a fresh request entity and use case, so repeated scans run as independent
     * requests; the param string is forwarded unchanged.
     */
    public void scanInfo(String param){

        ScanInfoRequestEntity requestEntity=new ScanInfoRequestEntity() ;
        requestEntity.setParam(param);

        new ScanInfoUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppBean>>() {
            @Override
            public void onNext(BaseResponse<AppBean> appBeanBaseResponse) {
                // Any exception raised while delivering the result to the view is printed and
                // swallowed instead of leaving the observer callback.
                try {
                    getView().scanInfoSucces(appBeanBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onApiError(ApiResponseException e) {
                try {
                    // The exception itself is not passed on; the view learns only which kind of
                    // failure happened.
                    getView().onApiError();
                } catch (Exception e1) {
                    e1.printStackTrace();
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
                    getView().onOtherError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        },requestEntity);

    }

}
