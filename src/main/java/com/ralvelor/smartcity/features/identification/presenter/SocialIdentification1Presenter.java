/*
 * Handles the first social-identification step: it checks that a name and an id number were
 * entered before advancing, and sends a photo of the card front for recognition. The overridden
 * getView returns null when no view is attached, which is why the asynchronous callbacks check for
 * null before calling the view. Recognition results and loading errors are forwarded to the view.
 */
package com.ralvelor.smartcity.features.identification.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.certify.IdentifIDCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.centry.CertifyRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.certify.IdentifIDCardUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.GetUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.identification.view.ISocialIdentification1View;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SocialIdentification1Presenter extends MvpBasePresenter<ISocialIdentification1View> {
    @Override
    public void initialize() {

    }

    // Returns null instead of throwing when no view is attached
    @Override
    public ISocialIdentification1View getView() {
        try{
            return super.getView();
        }catch (Exception e){
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The view saves the form and moves to the next fragment only when checkForm passes.
     * saveNameAndID takes no arguments, so this method does not pass the name and id on itself.
     */
    public void nextStep(String name, String id) {
        if (checkForm(name, id)) {
            getView().saveNameAndID();
            getView().nextFargment();
        }
    }

    /**
     * Builds a recognition request for the card front with app id "-1" and a one-element image
     * list made from the given path. The path is not checked here.
     */
    public void analyseCard(String path) {
        IdentifIDCardRequestEntity entity = new IdentifIDCardRequestEntity();
        entity.setCardType(IdentifIDCardRequestEntity.CARDSIDE_FRONT);
        entity.setAppId("-1");
        List<File> iamges = new ArrayList<>();
        iamges.add(new File(path));
        entity.setImage(iamges);
        new IdentifIDCardUseCase(new CertifyRepositoyImp()).subscribe(new BaseObserver<BaseResponse<IDCardResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<IDCardResponseEntity> baseResponse) {
                IDCardResponseEntity entity = baseResponse.getResult();
                // The view may have detached while the request was running, so it is checked for
                // null before the result is passed on.
                if (getView() != null) getView().onAnalyzeCardSuccess(entity);
            }
            @Override
            public void onErrorLoading() {
                // The base error handling runs first, then the view, if still attached, gets its
                // own onErrorLoading.
                super.onErrorLoading();
                if (getView() != null) getView().onErrorLoading();
            }
        }, entity);
    }

    /**
     * The name is checked before the id, so when both are empty only the name prompt is shown.
     * TextUtils.isEmpty treats both null and zero length as empty.
     */
    private boolean checkForm(String name, String id) {
        if (TextUtils.isEmpty(name)) {
            getView().showMsg("请填写姓名");
            return false;
        }
        if (TextUtils.isEmpty(id)) {
            getView().showMsg("请填写身份证号");
            return false;
        }
        return true;
    }

    public void getUserInfo() {
        new GetUserInfoUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserInfoResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserInfoResponseEntiy> userInfoResponseEntiyBaseResponse) {
            }
        }, new UserInfoRequestEntity());
    }

}
