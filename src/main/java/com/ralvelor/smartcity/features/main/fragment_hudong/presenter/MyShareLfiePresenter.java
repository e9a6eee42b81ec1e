/*
 * Drives a screen that lists picture shares through IMyShareLifeView, fetching them in pages of
 * ten and sending likes. The two refresh methods request page 1, hand the rows to the view, and
 * close with finishRefreshOrLoadMore(0). The two load-more methods request a page chosen by the
 * caller, append the rows, and close with 1 or 2 depending on whether a full page came back. The
 * keyword refresh stores its keyword, which getKeyWord returns. The like methods send a like
 * request, and on success tell the view which row changed. Every call to the view is wrapped in
 * try/catch, so any exception is printed and not passed on.
 */
package com.ralvelor.smartcity.features.main.fragment_hudong.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.GetTakePicMineUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.SearchRecordsUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.main.fragment_hudong.view.IMyShareLifeView;

import java.util.List;

/**
 * Keeps only the page size and the last search keyword. Each request builds a new use case and a
 * new repository, so calls do not share request objects.
 */
public class MyShareLfiePresenter extends MvpBasePresenter<IMyShareLifeView> {


    /**
     * Nothing to prepare here, because all work starts from the public request methods.
     */
    @Override
    public void initialize() {

    }


    /**
     * Page size sent as the limit of every list request. Load-more also compares against it: a
     * page with fewer rows than this is treated as the last one.
     */
    private int limit = 10;

    /**
     * Set only by the keyword version of refreshMyShareData. Starts empty, and the other methods
     * never change it.
     */
    private String keyWord = "";

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Reloads the first page with no keyword through GetTakePicMineUseCase. The resulting rows
     * replace the view's list, or trigger the empty state if there are none.
     */
    public void refreshMyShareData() {
        GetTakePicRequestEntity getTakePicRequestEntity = new GetTakePicRequestEntity();
        // The request takes text, so limit 10 is sent as "10".
        getTakePicRequestEntity.setLimit("" + limit);
        getTakePicRequestEntity.setPage("1");
        GetTakePicMineUseCase getTakePicMineUseCase = new GetTakePicMineUseCase(new SetRepositoyImp());
        getTakePicMineUseCase.subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                try {
                    // An empty first page shows the empty-result view instead of handing over an
                    // empty list.
                    if (takePicResponseEntiyBaseResponse.getResult().getRows().isEmpty()) {
                        getView().setResultNull();
                    } else {
                        getView().refreshMyShareData(takePicResponseEntiyBaseResponse.getResult().getRows());
                    }
                    // State 0 marks the end of a refresh. Load-more uses 1 and 2 instead.
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A network failure shows the error view with code 0. This override does not call
            // finishRefreshOrLoadMore.
            @Override
            public void onNetError(Exception e) {
                try {
                    getView().setResultError(0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            // Runs the base class handling first, then closes the refresh with state 0 so the list
            // stops its refresh indicator.
            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getTakePicRequestEntity);
    }

    /**
     * Stores the keyword, then searches from page 1 through SearchRecordsUseCase. The result
     * handling matches the keyword-less refresh.
     */
    public void refreshMyShareData(String keyWord) {
        this.keyWord = keyWord;
        GetTakePicRequestEntity getTakePicRequestEntity = new GetTakePicRequestEntity();
        getTakePicRequestEntity.setLimit("" + limit);
        getTakePicRequestEntity.setPage("1");
        getTakePicRequestEntity.setKeyword(keyWord);
        SearchRecordsUseCase searchRecordsUseCase = new SearchRecordsUseCase(new SetRepositoyImp());
        searchRecordsUseCase.subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                try {
                    if (takePicResponseEntiyBaseResponse.getResult().getRows().isEmpty()) {
                        getView().setResultNull();
                    } else {
                        getView().refreshMyShareData(takePicResponseEntiyBaseResponse.getResult().getRows());
                    }
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    getView().setResultError(0);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getTakePicRequestEntity);
    }

    /**
     * Fetches the given page with no keyword and appends its rows to the view.
     */
    public void loadMoreMineData(int page) {
        GetTakePicRequestEntity getTakePicRequestEntity = new GetTakePicRequestEntity();
        getTakePicRequestEntity.setLimit("" + limit);
        getTakePicRequestEntity.setPage("" + page);
        GetTakePicMineUseCase getTakePicMineUseCase = new GetTakePicMineUseCase(new SetRepositoyImp());
        getTakePicMineUseCase.subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                List<TakePicResponseEntiy.RowsBean> datas = takePicResponseEntiyBaseResponse.getResult().getRows();
                // With limit 10, a page of 7 rows gives 7 < 10, so state is 2. A page of exactly
                // 10 gives state 1.
                int state = takePicResponseEntiyBaseResponse.getResult().getRows().size() < limit ? 2 : 1;
                try {
                    getView().loadMoreMyShareData(datas);
                    getView().finishRefreshOrLoadMore(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // A failed load-more reports 1, the same state as a full page, rather than 2.
            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getTakePicRequestEntity);
    }

    /**
     * Same as the keyword-less load-more, with the keyword added to the request. It still runs
     * GetTakePicMineUseCase.
     */
    public void loadMoreMineData(int page, String keyword) {
        GetTakePicRequestEntity getTakePicRequestEntity = new GetTakePicRequestEntity();
        getTakePicRequestEntity.setLimit("" + limit);
        getTakePicRequestEntity.setPage("" + page);
        getTakePicRequestEntity.setKeyword(keyword);
        GetTakePicMineUseCase getTakePicMineUseCase = new GetTakePicMineUseCase(new SetRepositoyImp());
        getTakePicMineUseCase.subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                List<TakePicResponseEntiy.RowsBean> datas = takePicResponseEntiyBaseResponse.getResult().getRows();
                int state = takePicResponseEntiyBaseResponse.getResult().getRows().size() < limit ? 2 : 1;
                try {
                    getView().loadMoreMyShareData(datas);
                    getView().finishRefreshOrLoadMore(state);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, getTakePicRequestEntity);
    }

    /**
     * Sends like type "2" with page source 2 for a topic. On success, passes the row position and
     * opType to onDoLikeCameraLive. No error handler is overridden, so a failure leaves the view
     * as it was.
     */
    public void doLikeCameraLive(String topicId, String opType, int position) {
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType("2");
        appLikeRequestEntity.setTopicId(topicId);
        appLikeRequestEntity.setOpType(opType);
        appLikeRequestEntity.setPageSource(2);


        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> entity) {
                try {
                    getView().onDoLikeCameraLive(position, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

        }, appLikeRequestEntity);
    }

    /**
     * Sends like type "1" with page source 2. On success, passes both position and child_position
     * with opType to onDoLikeComment, so the view can find a nested item.
     */
    public void doLikeComment(String topicId, String opType, int position, int child_position) {
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType("1");
        appLikeRequestEntity.setTopicId(topicId);
        appLikeRequestEntity.setOpType(opType);
        appLikeRequestEntity.setPageSource(2);


        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> entity) {
                try {
                    getView().onDoLikeComment(position,child_position,opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }


        }, appLikeRequestEntity);
    }


}
