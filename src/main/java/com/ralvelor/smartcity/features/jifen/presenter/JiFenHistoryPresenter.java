/*
 * Presenter for the points-history screen. It fetches the user's points summary and pages of
 * history entries, and hands each result to the attached view. Both requests carry the logged-in
 * user's id, or null when no user info is stored. Each onErrorLoading handler tells the view to
 * finish loading. Exceptions thrown while delivering to the view are printed and swallowed.
 */
package com.ralvelor.smartcity.features.jifen.presenter;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsCaseListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.PointsHistoryUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UserPointsUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.jifen.view.IJiFenHistorylView;

public class JiFenHistoryPresenter extends MvpBasePresenter<IJiFenHistorylView> {


    /**
     * Nothing to set up; the presenter keeps no state between calls.
     */
    @Override
    public void initialize() {

    }


    /**
     * The summary request sends only the user id.
     */
    public void getPointsContent() {

        PointsRequestEntity userPointsRequestEntity = new PointsRequestEntity();

        String userId = null;

        // getUserInfo is read twice: once for the null check, once for the id.
        if (PersonInfoUtil.getUserInfo() != null) {

            userId = PersonInfoUtil.getUserInfo().getUserId();
        }

        userPointsRequestEntity.setUserId(userId);
        //获取积分信息
        new UserPointsUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserPointsResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserPointsResponseEntiy> responseEntiy) {
                try {
                    // If this throws, the view gets neither the body nor onFinishLoading for this
                    // request.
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
     * Pages hold 20 rows. mCurrentPage is sent as text exactly as given, e.g. 3 becomes "3", so
     * the caller fixes the first page number. type is sent as the pointCase filter.
     */
    public void getHistoryRankList(int mCurrentPage, String type) {

        PointsRequestEntity userPointsRequestEntity = new PointsRequestEntity();
        userPointsRequestEntity.setLimit("20");
        userPointsRequestEntity.setPage(mCurrentPage + "");
        userPointsRequestEntity.setPointCase(type);

        String userId = null;

        if (PersonInfoUtil.getUserInfo() != null) {

            userId = PersonInfoUtil.getUserInfo().getUserId();
        }

        userPointsRequestEntity.setUserId(userId);
        //获取积分历史记录
        new PointsHistoryUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<PointsCaseListResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<PointsCaseListResponseEntiy> responseEntiy) {
                try {
                    // Only the rows list is passed on. With a null result, getRows throws, the
                    // exception is printed, and the view receives nothing for this page.
                    getView().onGetHistorySuccess(responseEntiy.getResult().getRows());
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


}
