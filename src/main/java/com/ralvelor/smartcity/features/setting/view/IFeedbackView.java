/*
 * View contract for feedback: a message given as text or as an integer, and closing the screen.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface IFeedbackView extends MvpView {
    void showMsg(String msg);

    void showMsg(int msg);

    void finishActiviy();
}
