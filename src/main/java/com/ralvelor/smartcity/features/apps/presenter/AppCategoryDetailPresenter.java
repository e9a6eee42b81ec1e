/*
 * Loads data for a category detail screen: the first three news items of a sort id, and the apps
 * of a sort id. Each method builds its request entity and creates its use case over a new
 * HomeRepositoyImp. It then subscribes a BaseObserver whose callbacks pass results or errors to
 * the view. Each view call is wrapped in try/catch, so an exception thrown during the call is only
 * printed. The two methods share no state and can be called in any order.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppsortRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NewsInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSortUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.NewsInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.IAppCategoryDetailView;

import java.util.List;

public class AppCategoryDetailPresenter extends MvpBasePresenter<IAppCategoryDetailView> {

    /**
     * get news list data (first page, three items) for the given sort id
     */
    public void getNews(String sortId) {
        NewsInfoRequestEntity newsInfoRequestEntity = new NewsInfoRequestEntity();
        newsInfoRequestEntity.setSortId(sortId);
        newsInfoRequestEntity.setLimit("3");
        newsInfoRequestEntity.setPage("1");
        NewsInfoUseCase newsInfoUseCase = new NewsInfoUseCase(new HomeRepositoyImp());
        newsInfoUseCase.subscribe(new BaseObserver<BaseResponse<List<NewsInfoResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<NewsInfoResponseEntity>> newsInfoResponseEntityBaseResponse) {
                try {
                    // Passes the result list as is, which may be null or empty; the view has to
                    // handle both.
                    getView().onGetNewsSuccess(newsInfoResponseEntityBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().onFailed();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, newsInfoRequestEntity);
    }

    public void getTrafficData(String sortId) {
        // Only the sort id is set. The request has no paging, so the server returns all apps in
        // that sort.
        AppsortRequestEntity appsortRequestEntity = new AppsortRequestEntity();
        appsortRequestEntity.setSortId(sortId);
        AppSortUseCase appSortUseCase = new AppSortUseCase(new HomeRepositoyImp());
        appSortUseCase.subscribe(new BaseObserver<BaseResponse<AppsortResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppsortResponseEntity> appsortResponseEntityBaseResponse) {
                AppsortResponseEntity result = appsortResponseEntityBaseResponse.getResult();
                try {
                    // Example: a result whose appSortList is empty shows setResultError(0), the
                    // same state as a network error. A null result or null list does the same.
                    if (result == null || result.getAppSortList() == null || result.getAppSortList().isEmpty()) {
                        getView().setResultError(0);
                        return;
                    }
                    // Only the first sort group is used. If the response holds two groups, only
                    // the apps of the first one are shown.
                    AppsortResponseEntity.AppSortListBean appSortListBean = result.getAppSortList().get(0);
                    List<AppBean> appList = appSortListBean.getAppList();
                    getView().onGetDataSuccess(appList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Network errors and an empty result show the view's error state with code 0. onErrorLoading is not
            // overridden here, so no other failure reaches the view.
            @Override
            public void onNetError(Exception ex) {
                // The base handling runs before the view switches to its error state.
                super.onNetError(ex);
                try {
                    getView().setResultError(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appsortRequestEntity);
    }

    /**
     * No setup is needed, because each request is started by the view.
     */
    @Override
    public void initialize() {

    }
}
