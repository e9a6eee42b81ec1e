/*
 * Callbacks for a paged demand list. Refresh and load-more each deliver a list of demand entries,
 * and separate calls report the end of loading, an error code, an empty result or a login
 * requirement.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IDemandView extends MvpView {

    void refreshData(List<DemandListResponseEntity> responseEntitys);

    void loadMoreData(List<DemandListResponseEntity> responseEntitys);

    void onNeedLogin();

    void finishRefreshOrLoadMore(int type);

    void setResultError(int error);

    void setResultNull();
}
