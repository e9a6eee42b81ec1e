/*
 * Callbacks through which the presenter returns a page of news, or a failure whose message may be
 * null.
 */
package com.ralvelor.smartcity.features.traffic.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IJournalismView extends MvpView {

    void onFailed(String msg);
    void onSuccess(List<NewsInfoResponseEntity> news);

}
