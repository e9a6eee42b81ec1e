/*
 * Drives the screen listing posts the user has liked: it refreshes and pages that list, toggles
 * likes on a post, and removes selected likes, all through use cases subscribed with BaseObserver
 * and reported to IMyLikeView. The caller owns the page counter. refreshData always requests page
 * 1, and loadMoreData requests the page it is given. Finish codes tell the view how to end its
 * indicator: 0 after a refresh, 1 when more pages may follow, 2 when a page came back short. View
 * calls are wrapped so their exceptions are printed and swallowed.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.CommentLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyLikeResponseEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.CancelLikeUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.MyLikeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.model.LikeListItemBean;
import com.ralvelor.smartcity.features.apps.view.IMyLikeView;

import java.util.ArrayList;
import java.util.List;

public class MyLikePresenter extends MvpBasePresenter<IMyLikeView> {
    /**
     * Fixed page size for both list requests and the cutoff for detecting the final page.
     */
    private int limit = 10;

    @Override
    public void initialize() {
    }

    /**
     * Requests the first page and swaps the view's list for it, or signals an empty result when no
     * rows arrive.
     */
    public void refreshData() {
        CommentLikeRequestEntity requestEntity = new CommentLikeRequestEntity();
        requestEntity.setPage("1");
        requestEntity.setLimit(limit + "");
        MyLikeUseCase myLikeUseCase = new MyLikeUseCase(new UserRepositoyImp());
        myLikeUseCase.subscribe(new BaseObserver<BaseResponse<MyLikeResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<MyLikeResponseEntity> response) {
                try {
                    // No liked posts on page 1 triggers setResultNull, so the view shows its empty
                    // state.
                    if (response.getResult().getRows().isEmpty()) {
                        getView().setResultNull();
                    } else {
                        getView().refreshData(response.getResult().getRows());
                    }
                    // Refresh always finishes with code 0, whether rows came back or not.
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorLoading() {
                // After the base error handling, the refresh indicator is stopped with code 0.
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
                    // A network failure on refresh shows an error state with code 0, without
                    // calling the base method.
                    getView().setResultError(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        }, requestEntity);
    }

    /**
     * Loads the requested page and appends its rows to what the view already shows.
     */
    public void loadMoreData(final int page) {
        CommentLikeRequestEntity requestEntity = new CommentLikeRequestEntity();
        requestEntity.setPage(page + "");
        requestEntity.setLimit(limit + "");
        MyLikeUseCase myLikeUseCase = new MyLikeUseCase(new UserRepositoyImp());
        myLikeUseCase.subscribe(new BaseObserver<BaseResponse<MyLikeResponseEntity>>() {
            @Override
            public void onErrorLoading() {
                super.onErrorLoading();
                try {
                    // On a failed load-more the indicator is ended with code 1, so the view still
                    // allows another attempt.
                    getView().finishRefreshOrLoadMore(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse<MyLikeResponseEntity> response) {
                List<MyLikeResponseEntity.DataBean> dataBeanList = response.getResult().getRows();
                // Any page smaller than limit marks the end: 4 rows with limit 10 give code 2.
                // Exactly 10 rows give code 1, even if no further page exists, and the next
                // request then returns fewer.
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
        // topicType goes into the like-type field. opType and position are echoed back so the view
        // updates the right row.
        final AppLikeRequestEntity requestEntity = new AppLikeRequestEntity();
        requestEntity.setLikeType(topicType);
        requestEntity.setTopicId(topicId);
        requestEntity.setOpType(opType);
        // This presenter always sends page source 2.
        requestEntity.setPageSource(2);
        AppLikeListUseCase appLikeTask = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeTask.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    // The view is told only on success, with the same position and operation it
                    // asked for.
                    getView().onDoLikeComment(position, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, requestEntity);
    }

    /**
     * Removes likes. deleteType "1" sends only opType "1". Any other value, including null, lists
     * each selected item's id with its topic type in the like-type field.
     */
    public void deleteLike(List<LikeListItemBean> selectedList, String deleteType) {
        CommentLikeRequestEntity requestEntity = new CommentLikeRequestEntity();
        if (TextUtils.equals("1", deleteType)) {
            requestEntity.setOpType("1");
        } else {
            List<CommentLikeRequestEntity> dataList = new ArrayList<>();
            for (LikeListItemBean itemBean : selectedList) {
                CommentLikeRequestEntity requestEntity1 = new CommentLikeRequestEntity();
                requestEntity1.setId(itemBean.getRowsBean().getId());
                // One entry per selected row, so the request's data list is exactly as long as the
                // selection.
                requestEntity1.setLikeType(itemBean.getRowsBean().getTopicType());
                dataList.add(requestEntity1);
            }
            requestEntity.setData(dataList);
        }
        final String finalDeleteType = deleteType;
        CancelLikeUseCase cancelLikeUseCase = new CancelLikeUseCase(new UserRepositoyImp());
        cancelLikeUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    // The delete type goes back to the view so it can tell which request form
                    // succeeded.
                    getView().onDeleteLikeSuccess(finalDeleteType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                try {
                    // Loading is closed when the stream completes, after the success callback.
                    getView().dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }
}
