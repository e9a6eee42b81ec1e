/*
 * Callbacks a message type screen receives: the loaded type list, network failure, the end of
 * loading, and a refresh request.
 */
package com.ralvelor.smartcity.features.newmanage;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface INewsManageView extends MvpView {


    void onLoadSuccess(List<MessageTypeListResponseEntiy> list) ;
    void onNetError() ;
    void finishLoading();
    void onRefresh();
}
