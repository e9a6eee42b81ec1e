/*
 * View contract for account info: callbacks for uploaded file results, a fetched user-info entity
 * and an update message, plus separate failures for network errors, server messages and required
 * login.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IAccountInfoView extends MvpView {
    void onUploadSuccess(List<FileUploadResponseEntiy> res);

    void onNetError();

    void onFailed(String msg);

    void onNeedLogin();

    void onUpdateSuccess(String msg);

    void getUserInfoSuccess(UserInfoResponseEntiy entiy);
}
