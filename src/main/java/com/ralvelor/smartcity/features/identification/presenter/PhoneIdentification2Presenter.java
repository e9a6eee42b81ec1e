/*
 * Handles the second phone-verification step. It sends a photo of the card's back side for
 * recognition and passes the parsed result to the view. Once the issuing authority and the
 * validity period are filled in, it has the view save them and move to the next fragment.
 * getView() returns null instead of throwing; the network callbacks test for it, and nextStep
 * catches the rest.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.IdentifIDCardUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification2View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneIdentification2Presenter extends MvpBasePresenter<IPhoneIdentification2View> {



    /**
     * Any exception from the base lookup becomes a null return. The synchronous methods below call
     * through the result directly; the network callbacks check it for null first.
     */
    @Override
    public IPhoneIdentification2View getView() {
        try {
            return super.getView();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void initialize() {

    }

    /**
     * path must name the image file; it is sent as a one-element list with appId "-1".
     */
    public void analyseCard(String path) {

        IdentifIDCardRequestEntity identifIDCardRequestEntity = new IdentifIDCardRequestEntity();
        // Back side only, unlike the front-side requests of the first steps.
        identifIDCardRequestEntity.setCardType(IdentifIDCardRequestEntity.CARDSIDE_BACK);
        identifIDCardRequestEntity.setAppId("-1");
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(path));
        identifIDCardRequestEntity.setImage(fileList);
        new IdentifIDCardUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<IDCardResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<IDCardResponseEntity> idCardResponseEntityBaseResponse) {
                // The result is read before the view check and is passed on without a null check.
                IDCardResponseEntity result = idCardResponseEntityBaseResponse.getResult();
                IPhoneIdentification2View view = getView();
                if (view != null) {
                    view.onAnalyzeCardSuccess(result);
                }
            }

            @Override
            public void onErrorLoading() {
                // Base error handling runs first; then the view, if present, ends its loading
                // state.
                super.onErrorLoading();
                IPhoneIdentification2View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, identifIDCardRequestEntity);
    }

    /**
     * Unlike the first steps, everything here is inside try/catch, so with a null view the
     * NullPointerException is printed and the step does not advance.
     */
    public void nextStep(String issuer, String validity) {
        try{


        if(checkForm(issuer,validity)){

            getView().saveIssuerAndDate();
            getView().nextFargment();}
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The issuer is checked before the validity, so when both are empty only the issuer prompt is
     * shown. A null or empty string fails either check.
     */
    private boolean checkForm(String issuer, String validity) {

        if (TextUtils.isEmpty(issuer)) {
            getView().showMsg("请输入签发机关");
            return false;
        } else if (TextUtils.isEmpty(validity)) {
            getView().showMsg("请输入有效期限");
            return false;
        }
        return true;
    }
}
