/*
 * Callbacks through which a profile screen's view receives results: user info, unread and task
 * counts as strings, an integrity value, an app list, and signals for failure, required login and
 * network errors.
 */
package com.ralvelor.smartcity.features.main.fragment.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMainMeView extends MvpView {

    void getUserInfoSuccess(UserInfoResponseEntiy userInfoResponseEntiy);

    void getUserInfoFailed(String error);

    void onUnReadNewsNum(String num);

    void onSetTodoNum(String num);

    void onSetDoneNum(String num);

    void onSetUndoNum(String num);

    void onGetInfoIntegrity(Float integrity);

    void onFialed(String msg);

    /**
     * Carries no message, unlike the string-based failure callbacks.
     */
    void onNeedLogin();

    void onNetError();

    void onGetAppsSuccess(List<MineAppsResponseEntity> list);

}
