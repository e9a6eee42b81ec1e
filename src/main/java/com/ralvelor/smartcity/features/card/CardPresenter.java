/*
 * Issues four card requests, each with a new use case, repository and request entity, and hands
 * results to the attached ICardView. getCardList reports through onGetSuccess or onNetError, and
 * getCardUrl reports through onGetUrlSuccess or onDissLoading. changeCardStatus reloads the list
 * on success, while updateCardback does nothing with its result. Each call into the view is
 * wrapped in try/catch, so an exception thrown there is printed and swallowed.
 */
package com.ralvelor.smartcity.features.card;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardCallbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.CardListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.ChangeCardRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardCallbackResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.ChangeCardResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.CardCallbackUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.CardURLUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.CardListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.ChangeCardUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;

public class CardPresenter extends MvpBasePresenter<ICardView> {


    @Override
    public void initialize() {

    }

    /**
     * CardActivity passes the tapped bean's appId as cardId. On success both the id and the
     * returned bean go to the view. On error the view is only told to close its dialog.
     */
    public void getCardUrl(String cardId){
        CardURLRequestEntity entity=new CardURLRequestEntity();
        entity.setCardId(cardId);
        CardURLUseCase useCase=new CardURLUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<AppBean>>() {
            @Override
            public void onNext(BaseResponse<AppBean> result) {
                try {
                    getView().onGetUrlSuccess(cardId,result.getResult());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }
            @Override
            public void onErrorLoading() {
                try {
                    getView().onDissLoading();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        },entity);
    }

    /**
     * Sends a card id with a response string. onNext is empty, so neither success nor failure
     * reaches the view.
     */
    public void updateCardback(String cardId,String response){
        CardCallbackRequestEntity entity=new CardCallbackRequestEntity();
        entity.setCardId(cardId);
        entity.setResponse(response);
        CardCallbackUseCase useCase=new CardCallbackUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<CardCallbackResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<CardCallbackResponseEntity> result) {

            }
        },entity);
    }

    /**
     * 获取卡片列表
     */
    public void  getCardList(){
        CardListRequestEntity entity=new CardListRequestEntity();
        // Only page 1 with a limit of 100 is requested, and no later page is ever fetched here.
        entity.setLimit("100");
        entity.setPage("1");
        CardListUseCase useCase=new CardListUseCase(new SetRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<CardListResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<CardListResponseEntiy> result) {
                try {
                    getView().onGetSuccess(result.getResult());
                }catch (Exception e){
                    e.printStackTrace();
                }

            }

            @Override
            public void onErrorLoading() {
                // super.onErrorLoading runs first so BaseObserver's default error handling still
                // happens before the view shows the network-error state. getCardUrl overrides
                // onErrorLoading without calling super.
                super.onErrorLoading();
                try {
                    getView().onNetError();
                }catch (Exception e){
                    e.printStackTrace();

                }
            }
        },entity);
    }

    /**
     * 申请或解绑卡片
     * @param cardId
     * @param cardNo
     * @param applyStatus
     */
    public void changeCardStatus(String cardId,String cardNo,String applyStatus){
        // On success the whole list is fetched again, so the view receives fresh data through
        // onGetSuccess. Errors fall back to BaseObserver's handling.
        ChangeCardRequestEntity entity=new ChangeCardRequestEntity();
        entity.setCardId(cardId);
        entity.setCardNo(cardNo);
        entity.setApplyStatus(applyStatus);
        ChangeCardUseCase useCase=new ChangeCardUseCase(new SetRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<ChangeCardResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<ChangeCardResponseEntiy> result) {
                getCardList();

            }
        },entity);
    }

}
