/*
 * Fetches one page of news for IJournalismView and reports back through its onSuccess and
 * onFailed. Each getNews call builds a fresh request and use case over HomeRepositoyImp and
 * subscribes a BaseObserver. The page number comes from the activity, which owns the paging state.
 */
package com.ralvelor.smartcity.features.traffic.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NewsInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.home.HomeRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.home.NewsInfoUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.traffic.view.IJournalismView;

import java.util.List;

public class JournalismPresenter extends MvpBasePresenter<IJournalismView> {
    @Override
    public void initialize() {

    }

    public void getNews(int page){
        // The page is sent as a string, so page 2 becomes "2", and the size is fixed at ten items
        // per page.
        NewsInfoRequestEntity requestEntity=new NewsInfoRequestEntity();
        requestEntity.setPage(page+"");
        requestEntity.setLimit("10");
        // A new use case and repository are created on every call, so the presenter keeps no
        // request state between calls.
        NewsInfoUseCase useCase=new NewsInfoUseCase(new HomeRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<List<NewsInfoResponseEntity>>>() {

            @Override
            public void onNext(BaseResponse<List<NewsInfoResponseEntity>> newsInfoResponseEntityBaseResponse) {
                // An exception raised while handing the result to the view is printed and
                // swallowed instead of leaving onNext.
                try {
                    getView().onSuccess(newsInfoResponseEntityBaseResponse.getResult());
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                // The base class shows the message; the view only steps its page back and stops
                // the indicators.
                super.onError(e);
                try {
                    // Passing null makes onFailed skip its own toast, so the error is not shown
                    // twice.
                    getView().onFailed(null);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        },requestEntity);
    }
}
