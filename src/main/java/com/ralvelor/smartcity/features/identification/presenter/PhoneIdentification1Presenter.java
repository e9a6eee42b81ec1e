/*
 * Handles the first phone-verification step. It sends a photo of the card's front side for
 * recognition and passes the parsed result to the view, and it advances once a name and an ID
 * number are entered. getView() returns null instead of throwing. Only the network callbacks test
 * for that null; nextStep and checkForm call through it directly.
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
import com.ralvelor.smartcity.features.identification.view.IPhoneIdentification1View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PhoneIdentification1Presenter extends MvpBasePresenter<IPhoneIdentification1View> {



    /**
     * Any exception from the base lookup becomes a null return. The synchronous methods below call
     * through the result directly; the network callbacks check it for null first.
     */
    @Override
    public IPhoneIdentification1View getView() {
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
     * Saves the name and ID, then moves to the next fragment, only when both are non-empty.
     * Nothing here catches a NullPointerException from a null view, so it reaches the caller.
     */
    public void nextStep(String name, String idNumber) {


        if (checkForm(name,idNumber)) {
            getView().saveNameAndID();
            getView().nextFargment();
        }

    }

    /**
     * path must name the image file; it is sent as a one-element list with appId "-1".
     */
    public void analyseCard(String path) {
        IdentifIDCardRequestEntity identifIDCardRequestEntity = new IdentifIDCardRequestEntity();
        // Front side of the card; the second phone step sends the back side.
        identifIDCardRequestEntity.setCardType(IdentifIDCardRequestEntity.CARDSIDE_FRONT);
        identifIDCardRequestEntity.setAppId("-1");
        List<File> fileList = new ArrayList<>();
        fileList.add(new File(path));
        identifIDCardRequestEntity.setImage(fileList);
        new IdentifIDCardUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<IDCardResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<IDCardResponseEntity> idCardResponseEntityBaseResponse) {
                // The result is read before the view check and is forwarded without its own null
                // check.
                IDCardResponseEntity result = idCardResponseEntityBaseResponse.getResult();
                IPhoneIdentification1View view = getView();
                if (view != null) {
                    view.onAnalyzeCardSuccess(result);
                }
            }

            @Override
            public void onErrorLoading() {
                // Base error handling runs first; then the view, if present, ends its loading
                // state.
                super.onErrorLoading();
                IPhoneIdentification1View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, identifIDCardRequestEntity);
    }


    /**
     * Name is checked before ID number, so when both are empty only the name prompt appears.
     */
    private boolean checkForm(String name, String idNumber) {
        if (TextUtils.isEmpty(name)) {
            getView().showMsg("请填写姓名");
            return false;
        } else if (TextUtils.isEmpty(idNumber)) {
            getView().showMsg("请填写身份证号");
            return false;
        }
        return true;
    }
}
