/*
 * Callbacks CardPresenter uses to report to the card screen: list loaded, list failed, card URL
 * bean received, and close the progress dialog.
 */
package com.ralvelor.smartcity.features.card;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ICardView extends MvpView {
    void onGetSuccess(CardListResponseEntiy result);
    void onNetError();
    void onGetUrlSuccess(String cardId,AppBean result);
    void onDissLoading();
}
