/*
 * Builds a request from a rule id, an optional code and the current user's id, sends it through
 * SetPointsUseCase, and tells an optional listener only that the request has ended. Neither the
 * response nor the error is passed on.
 */
package com.ralvelor.smartcity.features.jifen;

import com.ralvelor.platform.smartcityapi.domain.PersonInfoUtil;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.SetPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.user.SetPointsUseCase;
import com.ralvelor.smartcity.base.BaseObserver;

public class JiFenUtils {
    /**
     * The listener may be null. pointsComplete runs once, when the request ends.
     */
    public void setUserPoints(String ruleId, String code,IonSetPointsResult ionSetPointsResult) {
        PointsRequestEntity requestEntity = new PointsRequestEntity();
        requestEntity.setPointRuleId(ruleId);
        requestEntity.setCode(code);
        // When no user info is stored, the user id is null and the request is still sent.
        requestEntity.setUserId(PersonInfoUtil.getUserInfo()!=null ? PersonInfoUtil.getUserInfo().getUserId() : null);
        // A new use case and repository are created for each call, so no state is shared between
        // calls.
        new SetPointsUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<SetPointsResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<SetPointsResponseEntiy> stringBaseResponse) {
                if(ionSetPointsResult != null){
                    ionSetPointsResult.pointsComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(ionSetPointsResult != null){
                    ionSetPointsResult.pointsComplete();
                }
            }
        },requestEntity);
    }

    /**
     * Same as the overload above, but without a code on the request.
     */
    public void setUserPoints(String ruleId, IonSetPointsResult ionSetPointsResult) {
        // No code is set on this request, so the request entity keeps its default code.
        PointsRequestEntity requestEntity = new PointsRequestEntity();
        requestEntity.setPointRuleId(ruleId);
        requestEntity.setUserId(PersonInfoUtil.getUserInfo()!=null ? PersonInfoUtil.getUserInfo().getUserId() : null);
        new SetPointsUseCase(new UserRepositoyImp()).subscribe(new BaseObserver<BaseResponse<SetPointsResponseEntiy>>() {
            @Override
            public void onNext(BaseResponse<SetPointsResponseEntiy> stringBaseResponse) {
                if(ionSetPointsResult != null){
                    ionSetPointsResult.pointsComplete();
                }
            }

            @Override
            public void onError(Throwable e) {
                if(ionSetPointsResult != null){
                    ionSetPointsResult.pointsComplete();
                }
            }
        },requestEntity);
    }

    /**
     * The callback takes no arguments, so callers cannot tell whether the request succeeded or
     * failed.
     */
    public interface IonSetPointsResult{
        void pointsComplete();
    }
}
