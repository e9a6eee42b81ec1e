package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMyDoneView extends MvpView {
    /**
     * isReachLimit is true when the page held fewer than the page size, so no further page is
     * loaded. Each tab has its own entity type.
     */
    void onSuccessToDo(boolean isReachLimit, List<UserOrderResponseEntiy.DataBean> list);

    void onSuccessDone(boolean isReachLimit, List<UserDoneResponseEntiy.DataBean> list);

    void onSuccessUndo(boolean isReachLimit, List<UserUndoResponseEntiy.DataBean> list);

    void onFinishLoading();


    /**
     * Receives an int code describing the failed load.
     */
    void onLoadError(int code);
}
