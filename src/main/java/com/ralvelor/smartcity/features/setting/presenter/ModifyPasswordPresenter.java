/*
 * Validates a password-change form and, if it passes, sends the old and new password to the
 * change-password use case. trySubmit runs checkForm first, so no request is sent unless all three
 * fields are filled and the two new entries match. getView is overridden to return null instead of
 * throwing, and the success callback checks for that null before calling showSuccess.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.login.ChangePwdRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.login.LoginRegisterRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.login.ChangePwdUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IModifyPasswordView;
import com.ralvelor.smartcity.utils.StringUtils;

public class ModifyPasswordPresenter extends MvpBasePresenter<IModifyPasswordView> {
    @Override
    public IModifyPasswordView getView() {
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

    public void trySubmit(String oldpassword, String newpassword, String confirmPassword) {
        if (checkForm(oldpassword, newpassword, confirmPassword)) {
            ChangePwdRequestEntity changePwdRequestEntity = new ChangePwdRequestEntity();
            changePwdRequestEntity.setPassword(oldpassword);
            // confirmPassword is sent as the new password, which is the same value because
            // checkForm has already proven it equal to newpassword.
            changePwdRequestEntity.setNewPassword(confirmPassword);
            ChangePwdUseCase changePwdUseCase = new ChangePwdUseCase(new LoginRegisterRepositoyImp());
            changePwdUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> response) {
                    IModifyPasswordView view = getView();
                    if (view != null) {
                        view.showSuccess();
                    }
                }
            }, changePwdRequestEntity);
        }
    }

    private boolean checkForm(String oldpassword, String newpassword, String confirmPassword) {
        // The emptiness check runs first, so newpassword reaches equals only after it has passed.
        // A mismatch such as "abc" against "abd" then shows the not-matching message instead.
        if (!StringUtils.isNoneEmpty(oldpassword, newpassword, confirmPassword)) {
            getView().showMsg("密码信息不能为空");
            return false;
        } else if (!newpassword.equals(confirmPassword)) {
            getView().showMsg("两次输入的新密码不一致");
            return false;
        }
        return true;
    }
}
