/*
 * Drives the message list screen for one message type: it marks a type's messages with a status,
 * deletes a set of messages by id, and fetches one page of messages. Each call builds a request
 * entity and a fresh use case over a new UserRepositoyImp, then subscribes a BaseObserver whose
 * callbacks are the only way results reach the attached INewsListView. No fields are kept, so
 * calls may come in any order; the view alone tracks pages and selections.
 */
package com.ralvelor.smartcity.features.newmanage;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeDelByIdUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeUpdateUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;

import java.util.ArrayList;
import java.util.List;

public class NewsListPresenter extends MvpBasePresenter<INewsListView> {
    public void doReadMessageType(String messageTypeId) {
        MessageUpdateRequestEntity entity = new MessageUpdateRequestEntity();
        entity.setMessageTypeId(messageTypeId);
        // Status "1" is sent with the type id. The view hears only of success, through
        // onDoReadSuccess, since no error callback is overridden here.
        entity.setStatus("1");
        MessgaeUpdateUseCase messgaeUpdateUseCase = new MessgaeUpdateUseCase(new UserRepositoyImp());
        messgaeUpdateUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> responseEnity) {
                try {
                    // Any exception raised while reaching or updating the view is printed and
                    // swallowed, so it never leaves the observer.
                    getView().onDoReadSuccess();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, entity);
    }

    public void doDeleteMessageId(final ArrayList<String> messageIds) {
        // Joins the ids with commas and no trailing comma: ["7","9","12"] gives "7,9,12", and a
        // single id gives just that id. An empty list leaves "", so the request goes out with an
        // empty id.
        String joinedIds = "";
        for (int i = 0; i < messageIds.size(); i++) {
            if (i != messageIds.size() - 1) {
                joinedIds = joinedIds + messageIds.get(i) + ",";
            } else {
                joinedIds = joinedIds + messageIds.get(i);
            }
        }
        final MessageUpdateRequestEntity entity = new MessageUpdateRequestEntity();
        entity.setId(joinedIds);
        MessgaeDelByIdUseCase messgaeDelByIdUseCase = new MessgaeDelByIdUseCase(new UserRepositoyImp());
        messgaeDelByIdUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> responseEnity) {
                try {
                    // The caller's own list is handed back, so the view can remove exactly those
                    // entries; the parameter is final so the anonymous observer can capture it.
                    getView().onDeleteSuccess(messageIds);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, entity);
    }

    public void getMessagesList(String messageTypeId, int pageNum) {
        MessageListRequestEntity entity = new MessageListRequestEntity();
        // Pages hold ten items. pageNum is sent as text, so page 3 becomes "3".
        entity.setLimit("10");
        entity.setPage(pageNum + "");
        entity.setMessageTypeId(messageTypeId);
        MessgaeListUseCase messgaeListUseCase = new MessgaeListUseCase(new UserRepositoyImp());
        messgaeListUseCase.subscribe(new BaseObserver<BaseResponse<List<MessageListResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<MessageListResponseEntiy>> responseEnity) {
                try {
                    // The loading indicator is closed before the page is delivered.
                    getView().finishLoading();
                    getView().onLoadSuccess(responseEnity.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    // On a loading error only the indicator is closed; the view receives no data
                    // call.
                    getView().finishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            /*
              网络异常，无网络，请求超时
             */
            @Override
            public void onNetError(Exception e) {
                try {
                    // A network failure goes to the view's own onNetError, and finishLoading is
                    // not called on this path.
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, entity);
    }

    /**
     * Nothing is prepared up front, since each request builds its own entity and use case.
     */
    @Override
    public void initialize() {

    }
}
