/*
 * Backs the notification centre screen: it loads the list of message types, marks every message
 * read, marks one type with a status, and deletes all messages of one type. Each call builds a
 * request entity and a new use case over a new UserRepositoyImp, with a BaseObserver that reports
 * to the attached INewsManageView. The three changing calls end in the view's onRefresh, which
 * leads back to getMessagesType, so the whole type list is fetched again after any change. No
 * fields are kept, so calls share no state.
 */
package com.ralvelor.smartcity.features.newmanage;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeDelByTypeIdUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeReadUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeTypeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MessgaeUpdateUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.view.CustomToast;

import java.util.List;

public class NewsManagePresenter extends MvpBasePresenter<INewsManageView> {
    public void doReadAllMessage() {
        // The entity is sent with no fields set, so no type id or status narrows the request.
        MessageUpdateRequestEntity entity = new MessageUpdateRequestEntity();
        MessgaeReadUseCase messgaeReadUseCase = new MessgaeReadUseCase(new UserRepositoyImp());
        messgaeReadUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> responseEnity) {
                try {
                    // A toast confirms success before the reload. Both sit in one try, so if the
                    // toast throws, the reload is skipped and the error is only printed.
                    CustomToast.showToast(getView().context(), "已全部已读");
                    getView().onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, entity);
    }

    public void doReadMessageType(String messageTypeId) {
        MessageUpdateRequestEntity entity = new MessageUpdateRequestEntity();
        entity.setMessageTypeId(messageTypeId);
        // Status "0" is sent with the type id, while the list screen's presenter sends "1" through
        // the same use case.
        entity.setStatus("0");
        MessgaeUpdateUseCase messgaeUpdateUseCase = new MessgaeUpdateUseCase(new UserRepositoyImp());
        messgaeUpdateUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> responseEnity) {
                try {
                    getView().onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, entity);
    }

    public void doDeleteMessageType(String messageTypeId) {
        MessageUpdateRequestEntity entity = new MessageUpdateRequestEntity();
        entity.setMessageTypeId(messageTypeId);
        // Deletes by type id. The activity never offers this for type ids "1" and "5", since their
        // long press shows no popup.
        MessgaeDelByTypeIdUseCase messgaeDelByTypeIdUseCase = new MessgaeDelByTypeIdUseCase(new UserRepositoyImp());
        messgaeDelByTypeIdUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> responseEnity) {
                try {
                    getView().onRefresh();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, entity);
    }

    public void getMessagesType() {
        // A bare BaseRequestEntity, because the type list needs no paging or filter fields.
        BaseRequestEntity entity = new BaseRequestEntity();
        MessgaeTypeListUseCase messgaeTypeListUseCase = new MessgaeTypeListUseCase(new UserRepositoyImp());
        messgaeTypeListUseCase.subscribe(new BaseObserver<BaseResponse<List<MessageTypeListResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<MessageTypeListResponseEntiy>> responseEnity) {
                try {
                    // The refresh animation is stopped before the list is handed on, and the
                    // activity then filters the result itself.
                    getView().finishLoading();
                    getView().onLoadSuccess(responseEnity.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                try {
                    // On a loading error only the refresh animation stops; the list keeps its
                    // previous contents.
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
                    // The view replaces the list area with a network-error view whose retry
                    // refreshes again. finishLoading is not called on this path.
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, entity);
    }

    /**
     * Nothing is set up here, since each request is built when it is made.
     */
    @Override
    public void initialize() {

    }
}
