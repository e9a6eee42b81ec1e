/*
 * Callbacks for the feedback form; XinxiangWritePresenter calls onAddSuccess after a successful
 * submission.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IXinxiangWriteView extends MvpView {
    void onAddSuccess();

    void onEmptyError();

    void onFailed(String message);

    void onNetError();

    void onNeedLogin();
}
