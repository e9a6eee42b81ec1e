/*
 * Drives the screen listing the user's own comments: it pages through those comments, sends like
 * or unlike requests for a post, and deletes comments. Each action builds a request entity,
 * subscribes a use case with a BaseObserver, and reports back through IMyCommentView. Paging uses
 * a fixed page size. refreshData always asks for page 1, while loadMoreData asks for whatever page
 * the caller passes, so the caller keeps the page count. Every view call sits in a try/catch that
 * prints and swallows the exception, so a failing view update never escapes the observer callback.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.CommentLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyCommentResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.CancelCommentUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MyCommentUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.model.CommentListItemBean;
import com.ralvelor.smartcity.features.apps.view.IMyCommentView;

import java.util.ArrayList;
import java.util.List;

public class MyCommentPresenter extends MvpBasePresenter<IMyCommentView> {
    /**
     * Page size sent with every list request. It is also the threshold that decides whether a
     * load-more page was the last one.
     */
    private int limit = 10;

    @Override
    public void initialize() {
    }

    /**
     * Reloads from the first page. The view gets either the rows or an empty-result signal, and
     * then the refresh-finished code 0.
     */
    public void refreshData() {
        CommentLikeRequestEntity requestEntity = new CommentLikeRequestEntity();
        requestEntity.setPage("1");
        requestEntity.setLimit(limit + "");
        MyCommentUseCase myCommentUseCase = new MyCommentUseCase(new UserRepositoyImp());
        myCommentUseCase.subscribe(new BaseObserver<BaseResponse<MyCommentResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<MyCommentResponseEntity> response) {
                try {

                    // An empty first page goes to setResultNull instead of refreshData, so the
                    // view can show its empty state rather than an empty list.
                    if (response.getResult().getRows().isEmpty()) {
                        getView().setResultNull();
                    } else {
                        getView().refreshData(response.getResult().getRows());
                    }
                    // Code 0 ends a refresh. Load-more uses 1 while more may follow and 2 when
                    // paging is exhausted.
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // Base error handling runs first, then the refresh indicator is stopped with the
                // same code 0 used on success.
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                try {
                    // A network failure on refresh becomes an error state with code 0. This
                    // override does not call the base method, unlike onErrorLoading.
                    getView().setResultError(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * Fetches the given page with the same page size and appends its rows through the view's
     * loadMoreData.
     */
    public void loadMoreData(final int page) {
        CommentLikeRequestEntity requestEntity = new CommentLikeRequestEntity();
        requestEntity.setPage(page + "");
        requestEntity.setLimit(limit + "");
        MyCommentUseCase myCommentUseCase = new MyCommentUseCase(new UserRepositoyImp());
        myCommentUseCase.subscribe(new BaseObserver<BaseResponse<MyCommentResponseEntity>>() {
            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    // A failed load-more stops the loading indicator with code 1, the same code as
                    // a full page.
                    getView().finishRefreshOrLoadMore(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse<MyCommentResponseEntity> response) {
                List<MyCommentResponseEntity.DataBean> dataBeanList = response.getResult().getRows();
                // A short page means nothing more to load. With limit 10, a page of 7 rows gives
                // true and finish code 2, while a page of 10 rows gives false and code 1, so the
                // view allows another load.
                boolean isLoadAll = response.getResult().getRows().size() < limit;
                try {
                    getView().loadMoreData(dataBeanList);
                    getView().finishRefreshOrLoadMore(isLoadAll ? 2 : 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * 对帖子进行点赞
     */
    public void doLikeComment(String topicId, String topicType, final String opType, int position) {
        // topicType goes into the like-type field. opType and position are echoed back on success
        // so the view updates the row the tap came from.
        final AppLikeRequestEntity requestEntity = new AppLikeRequestEntity();
        requestEntity.setLikeType(topicType);
        requestEntity.setTopicId(topicId);
        requestEntity.setOpType(opType);
        // Page source is always sent as 2 from this presenter.
        requestEntity.setPageSource(2);
        AppLikeListUseCase appLikeTask = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeTask.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    // Only success reaches the view here; failures are left entirely to
                    // BaseObserver's handling.
                    getView().onDoLikeComment(position, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, requestEntity);
    }

    /**
     * Deletes comments in one of two request forms. deleteType "1" sends only opType "1" with no
     * item list. Any other value, null included since TextUtils.equals treats null as unequal to
     * "1", sends one entry per selected item.
     */
    public void deleteComment(List<CommentListItemBean> selectedList, String deleteType) {
        CommentLikeRequestEntity requestEntity = new CommentLikeRequestEntity();
        if (TextUtils.equals("1", deleteType)) {
            requestEntity.setOpType("1");
        } else {
            List<CommentLikeRequestEntity> dataList = new ArrayList<>();
            for (CommentListItemBean itemBean : selectedList) {
                CommentLikeRequestEntity requestEntity1 = new CommentLikeRequestEntity();
                // Each entry carries the row's id and topic type, so three selected rows yield a
                // data list of three entries.
                requestEntity1.setId(itemBean.getRowsBean().getId());
                requestEntity1.setTopicType(itemBean.getRowsBean().getTopicType());
                dataList.add(requestEntity1);
            }
            requestEntity.setData(dataList);
        }
        final String finalDeleteType = deleteType;
        CancelCommentUseCase cancelLikeUseCase = new CancelCommentUseCase(new UserRepositoyImp());
        cancelLikeUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    // The delete type is handed back so the view knows which of the two request
                    // forms succeeded.
                    getView().onDeleteCommentSuccess(finalDeleteType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                try {
                    // Loading is dismissed on completion, which follows onNext after the view has
                    // already heard of success.
                    getView().dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

}
