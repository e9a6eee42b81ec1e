package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMyDoneView extends MvpView {
    /**
     * isRefresh tells the view whether the list starts over. Each tab has its own entity type.
     */
    void onSuccessToDo(boolean isRefresh, List<UserOrderResponseEntiy.DataBean> list);

    void onSuccessDone(boolean isRefresh, List<UserDoneResponseEntiy.DataBean> list);

    void onSuccessUndo(boolean isRefresh, List<UserUndoResponseEntiy.DataBean> list);

    void onFinishLoading();


    /**
     * Receives an int code describing the failed load.
     */
    void onLoadError(int code);
}
