/*
 * Callbacks for a scanned code's lookup: the found app on success, or which kind of failure
 * occurred.
 */
package com.ralvelor.smartcity.features.mine;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

/**
 * 扫描View的接口
 */
public interface IScanView extends MvpView {
    void scanInfoSucces(AppBean appBean);
    void onApiError();

    void onNetError();

    void onOtherError();
}
