/*
 * Presenter for the leaderboard screen. It fetches the user's own rank summary and pages of the
 * ranking list, and passes each to the attached view. Both requests carry the logged-in user's id,
 * or null when no user info is stored. The onErrorLoading handlers call onFinishLoading.
 * Exceptions while delivering to the view are printed and swallowed.
 */
package com.ralvelor.smartcity.features.jifen.presenter;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankBodyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.PointsRankBodyUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.PointsRankListUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.jifen.view.IJiFenSortlView;

import java.util.List;

public class JiFenSortPresenter extends MvpBasePresenter<IJiFenSortlView> {


    @Override
    public void initialize() {

    }


    /**
     * Requests the summary of the current user's own points and rank, keyed only by user id.
     */
    public void getUserPointsBody() {

        PointsRequestEntity userPointsRequestEntity = new PointsRequestEntity();

        String userId = null;

        if (PersonInfoUtil.getUserInfo() != null) {

            userId = PersonInfoUtil.getUserInfo().getUserId();
        }
        userPointsRequestEntity.setUserId(userId);

        new PointsRankBodyUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<PointsRankBodyResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<PointsRankBodyResponseEntiy> responseEntiy) {
                try {

                    // The result goes to the view unchanged, even if it is null.
                    getView().onGetPointsBody(responseEntiy.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                
            }

            @Override
            public void onErrorLoading() {
                try {

                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
              
            }
        }, userPointsRequestEntity);


    }


    /**
     * Pages hold 20 entries, and mCurrentPage is sent as text exactly as given. Unlike the history
     * request, type is sent through setType, not setPointCase.
     */
    public void getUserRankList(int mCurrentPage, String type) {


        PointsRequestEntity userPointsRequestEntity = new PointsRequestEntity();
        userPointsRequestEntity.setLimit("20");
        userPointsRequestEntity.setPage(mCurrentPage + "");
        userPointsRequestEntity.setType(type);
        String userId = null;

        if (PersonInfoUtil.getUserInfo() != null) {

            userId = PersonInfoUtil.getUserInfo().getUserId();
        }
        userPointsRequestEntity.setUserId(userId);

        // The result is a list of plain response entities, not the adapter's item type. Entries
        // must be wrapped, for example with MultileJifenSortItem.changeRowsBean and setItemType,
        // before JiFenSortAdapter can show them.
        new PointsRankListUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<List<PointsRankListResponseEntiy>>>() {
            @Override
            public void onNext(BaseResponse<List<PointsRankListResponseEntiy>> responseEntiy) {
                try {

                    // An empty or null list is passed on as is; the view decides whether paging
                    // has ended.
                    getView().onGetUserSuccess(responseEntiy.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
               
            }

            @Override
            public void onErrorLoading() {
                try {

                    // Without this call, an error here would leave the view's loading state to the
                    // view itself.
                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
               
            }
        }, userPointsRequestEntity);


    }


}
