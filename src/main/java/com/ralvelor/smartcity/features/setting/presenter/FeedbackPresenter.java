/*
 * Submits a feedback or report entity and closes the screen when the server accepts it. The use
 * case is chosen on each call from whether the entity carries a content id. Both kinds share one
 * success path, which shows the report-success message and then finishes the activity.
 */
package com.ralvelor.smartcity.features.setting.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.set.FeedbackRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.set.SetRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.UseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.FeedBackUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.set.ReportFeedBackUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.setting.view.IFeedbackView;

public class FeedbackPresenter extends MvpBasePresenter<IFeedbackView> {
    public void submit(FeedbackRequestEntity requestEntity) {
        // The outer catch covers choosing and subscribing the use case, so a failure there, such
        // as a null entity, is only printed.
        try {
            // Without a post to report (the settings entry), it is sent as help-and-feedback.
            UseCase<BaseResponse<BaseResponseEntity>, FeedbackRequestEntity> useCase = TextUtils.isEmpty(requestEntity.getContentId())
                    ? new FeedBackUseCase(new SetRepositoyImp()) : new ReportFeedBackUseCase(new SetRepositoyImp());
            useCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {
                @Override
                public void onNext(BaseResponse<BaseResponseEntity> response) {
                    try {
                        getView().showMsg("举报成功");
                        getView().finishActiviy();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, requestEntity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns false after prompting for a report reason when reportContext is null or empty, and
     * true otherwise.
     */
    private boolean checkForm(String reportContext) throws Exception {
        if (TextUtils.isEmpty(reportContext)) {
            getView().showMsg("请填写举报原因");
            return false;
        }
        return true;
    }

    @Override
    public void initialize() {

    }
}
