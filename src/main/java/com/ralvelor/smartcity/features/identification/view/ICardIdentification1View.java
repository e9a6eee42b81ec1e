/*
 * View contract for analysing a card: success delivers a UnionCardResponseEntity, and failure is
 * split into a callback carrying a message and a separate network-error callback.
 */
package com.ralvelor.smartcity.features.identification.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

public interface ICardIdentification1View extends MvpView {

    void onErrorLoading();

    void onAnalyzeCardSuccess(UnionCardResponseEntity response);

    void onAnalyzeCardFail(String msg);

    void onAnalyzeCardNetError();
}
