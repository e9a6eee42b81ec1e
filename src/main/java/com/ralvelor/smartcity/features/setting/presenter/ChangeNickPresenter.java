/*
 * Sends single-field profile changes for the current user and shows the server's reply message.
 * changeNick sets only the nickname, and updateUserInfo chooses which field to set from a type
 * code. Both methods pass response.getRetMsg() to the same view callback, changeNickSuccess, so
 * one screen can serve every editable field.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeNickNameRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UpdateUserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.ChangeNickNameUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UpdateUserInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IChangeNickView;

public class ChangeNickPresenter extends MvpBasePresenter<IChangeNickView> {
    @Override
    public void initialize() {

    }

    public void changeNick(String nickName){
        ChangeNickNameRequestEntity requestEntity=new ChangeNickNameRequestEntity();
        requestEntity.setNickname(nickName);
        ChangeNickNameUseCase changeNickNameUseCase = new ChangeNickNameUseCase(new UserRepositoyImp());
        changeNickNameUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().changeNickSuccess(response.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        },requestEntity);
    }

    public void updateUserInfo(String type,String val) {
        UpdateUserInfoRequestEntity updateUserInfoRequestEntity = new UpdateUserInfoRequestEntity();
        // Type codes map as follows: "2" sets nationality, "3" email, "4" company, "5" urgent
        // contact and "6" urgent mobile. Any other code sets none of these, and the request is
        // still sent. A null type throws NullPointerException at this switch.
        switch (type) {
            case "2":
                updateUserInfoRequestEntity.setNationality(val);
                break;
            case "3":
                updateUserInfoRequestEntity.setEmail(val);
                break;
            case "4":
                updateUserInfoRequestEntity.setCompany(val);
                break;
            case "5":
                updateUserInfoRequestEntity.setUrgentContact(val);
                break;
            case "6":
                updateUserInfoRequestEntity.setUrgentMobile(val);
                break;
        }

        UpdateUserInfoUseCase updateUserInfoUseCase = new UpdateUserInfoUseCase(new UserRepositoyImp());
        updateUserInfoUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().changeNickSuccess(response.getRetMsg());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, updateUserInfoRequestEntity);
    }
}
