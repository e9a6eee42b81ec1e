/*
 * Presenter that sends a bank-card photo for recognition and hands the result to the view.
 * Failures in the view callbacks are logged rather than thrown.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifUnionCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.IdentifUnionCardUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.ICardIdentification1View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CardIdentification1Presenter extends MvpBasePresenter<ICardIdentification1View> {

    @Override
    public void initialize() {

    }


    /**
     * Wraps the file at the given path in a one-element image list with appId "-1". The list is
     * sent through IdentifUnionCardUseCase.
     */
    public void analyseCard(String path) {
        IdentifUnionCardRequestEntity entity = new IdentifUnionCardRequestEntity();
        List<File> images = new ArrayList<>();
        File file = new File(path);
        images.add(file);
        entity.setImage(images);
        entity.setAppId("-1");
        new IdentifUnionCardUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UnionCardResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<UnionCardResponseEntity> response) {
                // The try block also covers a null view or a failing onAnalyzeCardSuccess, which
                // are logged instead of reaching the observer.
                try {
                    UnionCardResponseEntity responseEntity = response.getResult();
                    getView().onAnalyzeCardSuccess(responseEntity);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // BaseObserver's error handling runs first, then the view is asked to close its
                // loading state if it can be reached.
                super.onErrorLoading();
                try {
                    getView().onErrorLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, entity);
    }

}
