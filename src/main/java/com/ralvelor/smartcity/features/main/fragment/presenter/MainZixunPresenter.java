/*
 * Fetches the list of news categories and turns each one into a SortTab.Sort tab for the view. The
 * request carries only a bare base entity. On success, the tab list is built in the order the
 * server returned it and passed to initSortTab. Errors that reach onError are reported through the
 * view's single onError() method.
 */
package com.ralvelor.smartcity.features.main.fragment.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.InfoTypeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment.view.IMainZixunView;
import com.ralvelor.smartcity.view.SortTab;

import java.util.ArrayList;
import java.util.List;

public class MainZixunPresenter extends MvpBasePresenter<IMainZixunView> {
    @Override
    public void initialize() {

    }


    /**
     *get news type
     */
    public void getSortList() {
        InfoTypeUseCase infoTypeUseCase = new InfoTypeUseCase(new HomeRepositoyImp());
        infoTypeUseCase.subscribe(new BaseObserver<BaseResponse<List<InfoTypeResponseEntity>>>() {
            @Override
            public void onNext(BaseResponse<List<InfoTypeResponseEntity>> listBaseResponse) {
                List<SortTab.Sort<InfoTypeResponseEntity>> sorts = new ArrayList<>();
                // Tabs keep the order of the server result.
                for (InfoTypeResponseEntity infoTypeResponseEntity : listBaseResponse.getResult()
                ) {
                    // Each tab takes its class code and class name from the entity, gets false as
                    // its third argument, and keeps the whole entity as its payload.
                    sorts.add(new SortTab.Sort<InfoTypeResponseEntity>(infoTypeResponseEntity.getClassCode(), infoTypeResponseEntity.getClassName(), false, infoTypeResponseEntity));
                }
                try {
                    getView().initSortTab(sorts);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // The override does not call super, so BaseObserver's own onError handling is replaced
            // and every error reaching it goes to the view's onError().
            @Override
            public void onError(Throwable e) {
                try {
                    getView().onError();
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }
        }, new BaseRequestEntity());
    }

}
