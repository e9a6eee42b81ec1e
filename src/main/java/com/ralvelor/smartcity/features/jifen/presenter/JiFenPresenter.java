/*
 * Presenter for the main points screen. It loads the user's points summary and the first page of
 * up to 100 rules, and awards points for a rule through JiFenUtils. Each outcome is reported to
 * the attached view. Requests carry the logged-in user's id, or null. The summary request
 * overrides no onErrorLoading, so BaseObserver's own handling applies and this presenter does not
 * call onFinishLoading for it.
 */
package com.ralvelor.smartcity.features.jifen.presenter;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRuleResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.PointsRuleUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.UserPointsUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.jifen.JiFenUtils;
import com.ralvelor.smartcity.features.jifen.view.IJiFenlView;

public class JiFenPresenter extends MvpBasePresenter<IJiFenlView> {


    @Override
    public void initialize() {

    }


    public void getPointsContent() {

        // The summary request carries only the user id.
        PointsRequestEntity userPointsRequestEntity = new PointsRequestEntity();

        String userId = null;

        if (PersonInfoUtil.getUserInfo() != null) {

            userId = PersonInfoUtil.getUserInfo().getUserId();
        }

        userPointsRequestEntity.setUserId(userId);

        new UserPointsUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<UserPointsResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<UserPointsResponseEntiy> responseEntiy) {
                try {
                    // An exception while delivering, such as a detached view failing, is printed
                    // and swallowed.
                    getView().onGetPointsSuccess(responseEntiy.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
           
            }

        }, userPointsRequestEntity);


    }


    /**
     * A single request with limit "100" and page "1", so only the first 100 rules can reach the
     * view.
     */
    public void getRulePoints() {

        PointsRequestEntity userPointsRuleRequestEntity = new PointsRequestEntity();

        String userId = null;


        if (PersonInfoUtil.getUserInfo() != null) {

            userId = PersonInfoUtil.getUserInfo().getUserId();
        }
        userPointsRuleRequestEntity.setUserId(userId);
        userPointsRuleRequestEntity.setLimit("100");
        userPointsRuleRequestEntity.setPage("1");

        new PointsRuleUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<PointsRuleResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<PointsRuleResponseEntiy> responseEntiy) {
                try {
                    // The whole result object goes to the view, which builds the rule items from
                    // it.
                    getView().onGetPointsRuleSuccess(responseEntiy.getResult());
                } catch (Exception e) {
                    e.printStackTrace();
                }
               

            }

            @Override
            public void onErrorLoading() {
                try {
                    // Lets the view stop its loading state when the rule request reports an error.
                    getView().onFinishLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
               
            }
        }, userPointsRuleRequestEntity);


    }


    /**
     * Only ruleId is passed to setUserPoints, with null as its second argument. points is not
     * sent; it is handed back to the view once the award completes.
     */
    public void setPoints(String ruleId, final String points) {


        // A new JiFenUtils is created for each award. points must be final because the anonymous
        // callback captures it. Example: setPoints("12", "5") reports "5" to the view once
        // pointsComplete fires, whatever the server recorded. No view method is called from here
        // unless pointsComplete runs.
        new JiFenUtils().setUserPoints(ruleId, null, new JiFenUtils.IonSetPointsResult() {
            @Override
            public void pointsComplete() {
                try {
                    getView().onSetPointsSuccess(points);
                } catch (Exception e) {
                 e.printStackTrace();
                }
            }
        });
    }
}
