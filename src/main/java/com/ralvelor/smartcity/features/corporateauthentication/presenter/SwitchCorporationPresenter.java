/*
 * Lists the user's companies and unbinds one on request for ISwitchCorpationView. getCorporations
 * sends an empty BaseRequestEntity and passes the result list unchanged to onCorporations.
 * unBindCorporation sends the given id and calls onUnBindSuccess on success. Neither observer
 * overrides onErrorLoading, so failures get only BaseObserver's default handling and the view
 * receives no callback.
 */
package com.ralvelor.smartcity.features.corporateauthentication.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.legal.CompanyRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.legal.LegalRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.legal.LegalCompaniesUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.legal.LegalUnbindUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.corporateauthentication.view.ISwitchCorpationView;

import java.util.List;

public class SwitchCorporationPresenter extends MvpBasePresenter<ISwitchCorpationView> {

    @Override
    public void initialize() {

    }

    /**
     * A plain BaseRequestEntity carries no filter, so the query takes only what the request base
     * provides.
     */
    public void getCorporations() {
        BaseRequestEntity requestEntity = new BaseRequestEntity();
        LegalCompaniesUseCase useCase = new LegalCompaniesUseCase(new LegalRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<LegalComapnyResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<LegalComapnyResponseEntity>> value) {
                try {
                    // The list is handed over as returned, with no copying, sorting or null check.
                    getView().onCorporations(value.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * id is copied into CompanyRequestEntity unchecked, so a null or empty id is still sent.
     */
    public void unBindCorporation(String id) {
        CompanyRequestEntity requestEntity = new CompanyRequestEntity();
        requestEntity.setId(id);
        LegalUnbindUseCase useCase = new LegalUnbindUseCase(new LegalRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> value) {
                try {
                    getView().onUnBindSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }
}
