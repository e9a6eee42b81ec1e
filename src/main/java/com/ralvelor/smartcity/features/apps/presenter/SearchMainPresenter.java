/*
 * Drives three searches for ISearchMainView: hot searches, apps by department, and a keyword
 * search. Each builds an AppSearchRequestEntity, subscribes the matching use case backed by
 * HomeRepositoyImp, and forwards the result to the view. Network failures in every search go to
 * onNetError. Exceptions raised while calling the view are printed rather than rethrown.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchAllUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchByDepartmentUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.home.AppSearchHotUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.ISearchMainView;

import java.util.List;

public class SearchMainPresenter extends MvpBasePresenter<ISearchMainView> {
    @Override
    public void initialize() {

    }


    /**
     * Sends an empty request entity, and passes the result straight to the view without any null
     * or emptiness check.
     */
    public void searchHot(){
        AppSearchRequestEntity requestEntity = new AppSearchRequestEntity();
        new AppSearchHotUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<HotSearchResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<HotSearchResponseEntity> hotSearchResponseEntityBaseResponse) {
                try {
                    getView().onSerachHotResult(hotSearchResponseEntityBaseResponse.getResult());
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
        }, requestEntity);
    }

    /**
     * The department name is sent as given. The returned list is forwarded unchecked, so a null or
     * empty list reaches onSearchDepartmentApp instead of setResultNull.
     */
    public void searchByDepartment(String departmentName){
        AppSearchRequestEntity requestEntity = new AppSearchRequestEntity();
        requestEntity.setDepartment(departmentName);
        new AppSearchByDepartmentUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<List<AppBean>>>() {
            @Override
            public void onNext(BaseResponse<List<AppBean>> referralSearchResponseBaseResponse) {
                try {
                    getView().onSearchDepartmentApp(referralSearchResponseBaseResponse.getResult());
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
        }, requestEntity);
    }



    /**
     * A null key throws NullPointerException at replace. Spaces are stripped, and the key is sent
     * in the search field rather than blurname.
     */
    public void searchByKeyWords(String key) {
        key= key.replace(" ","");  //过滤掉空格
        AppSearchRequestEntity appSearchRequestEntity = new AppSearchRequestEntity();
        appSearchRequestEntity.setSearch(key);
        new AppSearchAllUseCase(new HomeRepositoyImp()).subscribe(new BaseObserver<BaseResponse<AppSearchResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<AppSearchResponseEntity> appSearchBaseResponse) {
                try {
                    // The && operators bind tighter than ||, so the test reads as (non-empty app
                    // list) OR (non-empty department list). For example, zero apps and two
                    // departments still calls onSearchResult with the whole entity. A null result,
                    // or both lists empty, calls setResultNull.
                    if (appSearchBaseResponse.getResult() != null && appSearchBaseResponse.getResult().getSearchedAppList() != null && appSearchBaseResponse.getResult().getSearchedAppList().size() != 0
                            || appSearchBaseResponse.getResult() != null && appSearchBaseResponse.getResult().getSearchedAppDepartmentList() != null && appSearchBaseResponse.getResult().getSearchedAppDepartmentList().size() != 0) {
                        getView().onSearchResult(appSearchBaseResponse.getResult());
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
