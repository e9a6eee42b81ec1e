/*
 * Runs a fuzzy app-name search and forwards the outcome to ISearchAppView. A non-empty app list
 * goes to onSearchResult. A null result or a null or empty list goes to setResultNull. Network
 * failures go to onNetError.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.ISearchAppView;

public class SearchAppPresenter extends MvpBasePresenter<ISearchAppView> {
    @Override
    public void initialize() {

    }

    /**
     * A null key throws NullPointerException at replace, before any request is built.
     */
    public void searchByKeyWords(String key) {
        // Only the plain space character is removed, so "city map" becomes "citymap", while tabs
        // and full-width spaces remain.
        key= key.replace(" ","");  //过滤掉空格
        AppSearchRequestEntity appSearchRequestEntity = new AppSearchRequestEntity();
        // The key is sent as the blurname field of the request.
        appSearchRequestEntity.setBlurname(key);
        new AppSearchUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppSearchResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppSearchResponseEntity> appSearchBaseResponse) {
                try {
                    // The checks short-circuit from left to right, so getSearchedAppList is only
                    // called on a non-null result, and size only on a non-null list.
                    if (appSearchBaseResponse.getResult() != null && appSearchBaseResponse.getResult().getSearchedAppList() != null && appSearchBaseResponse.getResult().getSearchedAppList().size() != 0) {
                        getView().onSearchResult(appSearchBaseResponse.getResult().getSearchedAppList());
                    } else {
                        getView().setResultNull();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().onNetError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, appSearchRequestEntity);
    }
}
