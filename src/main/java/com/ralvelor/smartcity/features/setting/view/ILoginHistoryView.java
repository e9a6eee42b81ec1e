/*
 * View contract for login history: one callback replaces the shown list, and the other receives
 * further items when loading more.
 */
package com.ralvelor.smartcity.features.setting.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.LoginHistoryResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface ILoginHistoryView extends MvpView {
    void refreshRecyclerView(List<LoginHistoryResponseEntiy> data);
    void loadMore(List<LoginHistoryResponseEntiy> item);
}
