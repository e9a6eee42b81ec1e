/*
 * Presenter for the first step of the Alipay identification flow. It checks the typed name and ID
 * number, sends an ID-card photo for recognition, starts the Alipay certification and reports its
 * result. Each network call goes through a use case subscribed with a BaseObserver. The observer
 * forwards the outcome to the view only if getView still returns one.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayInitRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.register.RegisterAlipayResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayResultResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.register.RegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.IdentifIDCardUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.register.RegisterAlipayInitUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.register.RegisterAlipayResultUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.IAlipayIdentify1View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AlipayIdentify1Presenter extends MvpBasePresenter<IAlipayIdentify1View> {

    /**
     * Returns null instead of propagating the exception from the base class. The callbacks below
     * check the returned view for null before using it.
     */
    @Override
    public IAlipayIdentify1View getView() {
        try {
            return super.getView();
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void initialize() {

    }

    /**
     * Runs saveNameAndID before nextFargment, so the next step can rely on the values already
     * being stored. An empty name or ID shows a message and stops here.
     */
    public void nextStep(String name, String id) {
        if (checkForm(name, id)) {
            getView().saveNameAndID();
            getView().nextFargment();
        }
    }


    /**
     * Sends one image file from the given path, marked as the card's front side, with appId "-1".
     * The recognized fields go to onAnalyzeCardSuccess.
     */
    public void analyseCard(String path) {
        IdentifIDCardRequestEntity entity = new IdentifIDCardRequestEntity();
        entity.setCardType(IdentifIDCardRequestEntity.CARDSIDE_FRONT);
        entity.setAppId("-1");
        List<File> images = new ArrayList<>();
        File file = new File(path);
        images.add(file);
        entity.setImage(images);
        new IdentifIDCardUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<IDCardResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<IDCardResponseEntity> response) {
                IDCardResponseEntity responseEntity = response.getResult();
                IAlipayIdentify1View view = getView();
                if (view != null) {
                    view.onAnalyzeCardSuccess(responseEntity);
                }
            }

            @Override
            public void onErrorLoading() {
                // Runs BaseObserver's own error handling first, then lets the view close its
                // loading state.
                super.onErrorLoading();
                IAlipayIdentify1View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }


    /**
     * Checks the name first, so when both fields are empty only the name message is shown.
     */
    private boolean checkForm(String name, String idCard) {
        if (TextUtils.isEmpty(name)) {
            getView().showMsg("请填写姓名");
            return false;
        }
        if (TextUtils.isEmpty(idCard)) {
            getView().showMsg("请填写身份证号");
            return false;
        }
        return true;
    }

    /**
     * Sends the certificate name and number. The response result goes to onAlipayInitSuccess for
     * the view to continue the certification.
     */
    public void initAlipay(String name, String idCard) {
        RegisterAlipayInitRequestEntity entity = new RegisterAlipayInitRequestEntity();
        entity.setCertName(name);
        entity.setCertNo(idCard);
        new RegisterAlipayInitUseCase(new RegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<RegisterAlipayInitResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<RegisterAlipayInitResponseEntity> response) {
                IAlipayIdentify1View view = getView();
                if (view != null) {
                    view.onAlipayInitSuccess(response.getResult());
                }
            }

            @Override
            public void onErrorLoading() {
                // Unlike analyseCard, this override does not call super.onErrorLoading, so only
                // the view's own handling runs.
                IAlipayIdentify1View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }

    /**
     * Builds the request from certifyId alone. A successful response triggers onUploadDataSuccess,
     * and a failure triggers the view's onErrorLoading.
     */
    public void updateSocialResult(String name, String certifyId, String url, String faceId) {
        RegisterAlipayResultRequestEntity entity = new RegisterAlipayResultRequestEntity();
        entity.setCertifyId(certifyId);
        new RegisterAlipayResultUseCase(new RegisterRepositoyImp()).subscribe(new BaseObserver<BaseResponse<RegisterAlipayResultResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<RegisterAlipayResultResponseEntity> response) {
                IAlipayIdentify1View view = getView();
                if (view != null) {
                    view.onUploadDataSuccess();
                }
            }

            @Override
            public void onErrorLoading() {
                IAlipayIdentify1View view = getView();
                if (view != null) {
                    view.onErrorLoading();
                }
            }
        }, entity);
    }

    /**
     * Fires a user-info request with an empty request entity. The empty onNext means nothing here
     * reads the response.
     */
    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
            }
        },new UserInfoRequestEntity());
    }
}
