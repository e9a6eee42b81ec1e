/*
 * Callbacks that the feedback list presenter drives: rows for one page, ids that were deleted, the
 * end of loading and network errors. Further calls cover login, empty and failure-with-message
 * outcomes.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IXinxiangFragmentView extends MvpView {

    void onSuccess(List<GovFeedbackResponseEntity.RowsBean> rows);

    void onFinishLoading();

    void onNetError();

    void onNeedLogin();

    void onEmptyError();

    void onFailed(String message);

    void onDeleteSuccess(List<String> id);
}
