/*
 * Callbacks a message list screen receives: loaded messages, the ids removed by a delete,
 * completion of read marking, network failure, and the end of a loading pass.
 */
package com.ralvelor.smartcity.features.newmanage;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.ArrayList;
import java.util.List;

public interface INewsListView extends MvpView {


    void onLoadSuccess(List<MessageListResponseEntiy> list);

    void onDeleteSuccess(ArrayList<String> deleteList);
    void onDoReadSuccess();

    void onNetError();

    void finishLoading();
}
