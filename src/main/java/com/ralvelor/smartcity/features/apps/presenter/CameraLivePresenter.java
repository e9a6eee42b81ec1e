/*
 * Drives a paged list of camera live videos and the actions taken on it. refreshData fetches page
 * 1, and loadMoreData fetches later pages of the same size. finishRefreshOrLoadMore gets 0 after a
 * refresh, 1 after a load-more that may have more, and 2 when a page comes back shorter than
 * limit. Likes on a video or on a comment echo back the list positions so the view can update that
 * row. getNewMessage fetches the unread message count, and any error shows it as "0".
 */
package com.ralvelor.smartcity.features.apps.presenter;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.GetTakePicRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUnReadMessageRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.GetTakePicVersionUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UnReadMessgaeCountUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.view.ICameraLiveView;

import java.util.List;

public class CameraLivePresenter extends MvpBasePresenter<ICameraLiveView> {

    /**
     * Starts as an empty string and is only read through getKeyWord.
     */
    private String keyWord = "";
    //条目数
    public int limit=10;

    public String getKeyWord() {
        return keyWord;
    }

    public void getNewMessage() {
        UserUnReadMessageRequestEntity userUnReadMessageRequestEntity = new UserUnReadMessageRequestEntity();
        userUnReadMessageRequestEntity.setMessageTypeId(-1);
        UnReadMessgaeCountUseCase unReadMessgaeCountUseCase = new UnReadMessgaeCountUseCase(new UserRepositoyImp());
        unReadMessgaeCountUseCase.subscribe(new BaseObserver<BaseResponse<String>>() {
            @Override
            public void onNext(BaseResponse<String> stringBaseResponse) {

                try {
                    getView().onUnReadNewsNum(stringBaseResponse.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(Throwable e) {
                try {
                    getView().onUnReadNewsNum("0");
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
            }
        }, userUnReadMessageRequestEntity);

    }



    public void refreshData(int sortType) {
        GetTakePicRequestEntity requestEntity = new GetTakePicRequestEntity();
        // A refresh always asks for page 1, with the current limit and sort type sent as strings,
        // for example limit 10 gives "10".
        requestEntity.setLimit(limit+"");
        requestEntity.setPage("1");
        requestEntity.setSortType(sortType+"");
        GetTakePicVersionUseCase useCase=new GetTakePicVersionUseCase(new SetRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                try {
                    // Empty rows show the empty state instead of replacing the list.
                    // finishRefreshOrLoadMore(0) then runs in both branches so the refresh
                    // indicator stops.
                    if (takePicResponseEntiyBaseResponse.getResult().getRows().isEmpty()) {
                        getView().setResultNull();
                    }else{
                        getView().refreshData(takePicResponseEntiyBaseResponse.getResult().getRows());
                    }
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void onErrorLoading() {
                // Stops the refresh indicator with code 0 after the base error handling.
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(0);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNetError(Exception e) {
                // Shows the error state with code 0. super is not called, so the base
                // network-error handling does not run here.
                try {
                    getView().setResultError(0);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }

        },requestEntity);

    }

    /**
     * The caller supplies the page number and so keeps track of paging; this presenter stores no
     * page state.
     */
    public void loadMoreData(int page,int sortType){
        GetTakePicRequestEntity requestEntity = new GetTakePicRequestEntity();
        requestEntity.setLimit(limit+"");
        requestEntity.setPage(page+"");
        requestEntity.setSortType(sortType+"");
        GetTakePicVersionUseCase useCase=new GetTakePicVersionUseCase(new SetRepositoyImp());
        useCase.subscribe(new BaseObserver<BaseResponse<TakePicResponseEntiy>>() {
            @Override
            public void onErrorLoading() {
                // A failed load-more still ends the loading indicator with code 1, so the user can
                // try again.
                super.onErrorLoading();
                try {
                    getView().finishRefreshOrLoadMore(1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onNext(BaseResponse<TakePicResponseEntiy> takePicResponseEntiyBaseResponse) {
                List<TakePicResponseEntiy.RowsBean> rows = takePicResponseEntiyBaseResponse.getResult().getRows();
                int flag=0;
                // Example with limit 10: 7 rows set flag to 1, so the rows are appended and the
                // view gets 2, meaning no more pages. 10 rows leave flag at 0 and the view gets 1.
                // An exactly full last page shows one more empty load before 2 is sent.
                if (takePicResponseEntiyBaseResponse.getResult().getRows().size() < limit) {
                    flag = 1;
                }
                try {
                    getView().loadMoreData(rows);
                    if (flag == 1) {
                        getView().finishRefreshOrLoadMore(2);
                    } else {
                        getView().finishRefreshOrLoadMore(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        },requestEntity);
    }

    /**
     * opType and position are passed back to onDoLikeCameraLive unchanged, so the view can flip
     * the like state of that row once the server accepts it.
     */
    public void doLikeCameraLive(String topicId, String opType, int position){
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        //视频
        appLikeRequestEntity.setLikeType("2");
        appLikeRequestEntity.setTopicId(topicId);
        appLikeRequestEntity.setOpType(opType);
        // pageSource is fixed at 1 for both like requests made from this screen.
        appLikeRequestEntity.setPageSource(1);
        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    getView().onDoLikeCameraLive(position, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appLikeRequestEntity);
    }
    /**
     * Comment likes use the comment like type. parentPosition and childPosition locate the comment
     * within the nested list when the view is notified.
     */
    public void doLikeComment(String topicId, String opType, int parentPosition,int childPosition){
        AppLikeRequestEntity appLikeRequestEntity = new AppLikeRequestEntity();
        appLikeRequestEntity.setLikeType(AppLikeRequestEntity.COMMENTTYPE_COMMENT);
        appLikeRequestEntity.setTopicId(topicId);
        appLikeRequestEntity.setOpType(opType);
        appLikeRequestEntity.setPageSource(1);
        AppLikeListUseCase appLikeListUseCase = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeListUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
            @Override
            public void onNext(BaseResponse<BaseResponseEntity> baseResponseEntityBaseResponse) {
                try {
                    // The view is notified only on success. Errors get only the default
                    // BaseObserver handling.
                    getView().onDoLikeComment(parentPosition, childPosition,opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, appLikeRequestEntity);
    }

    /**
     * No setup is needed; each request is started by the view.
     */
    @Override
    public void initialize() {

    }
}
