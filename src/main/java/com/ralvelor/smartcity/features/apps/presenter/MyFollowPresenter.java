/*
 * Handles actions on the follow list screen: liking or unliking a post and deleting selected like
 * entries. Each action goes through a use case subscribed with a BaseObserver whose success
 * callback reports to IMyFollowView. This presenter loads no pages itself. Each view call is
 * wrapped in a try/catch that prints and swallows exceptions.
 */
package com.ralvelor.smartcity.features.apps.presenter;

import android.text.TextUtils;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.CommentLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.comment.CommentRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.repositoryImp.user.UserRepositoyImp;
import com.ralvelor.platform.smartcityapi.http.usecase.comment.AppLikeListUseCase;
import com.ralvelor.platform.smartcityapi.http.usecase.user.CancelLikeUseCase;
import com.ralvelor.platform.uiframework.base.mvp.presenter.MvpBasePresenter;
import com.ralvelor.smartcity.base.BaseObserver;
import com.ralvelor.smartcity.features.apps.model.LikeListItemBean;
import com.ralvelor.smartcity.features.apps.view.IMyFollowView;

import java.util.ArrayList;
import java.util.List;

public class MyFollowPresenter extends MvpBasePresenter<IMyFollowView> {
    private int limit = 10;

    @Override
    public void initialize() {
    }

    /**
     * 对帖子进行点赞
     */
    public void doLikeComment(String topicId, String topicType, final String opType, int position) {
        // The request carries topicType as its like type plus the post id and operation type, and
        // no page source is set here. opType and position are passed back unchanged on success so
        // the view can update the tapped row.
        AppLikeRequestEntity requestEntity = new AppLikeRequestEntity();
        requestEntity.setLikeType(topicType);
        requestEntity.setTopicId(topicId);
        requestEntity.setOpType(opType);
        AppLikeListUseCase appLikeTask = new AppLikeListUseCase(new CommentRepositoyImp());
        appLikeTask.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().onDoLikeComment(position, opType);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }, requestEntity);
    }

    /**
     * deleteType "1" sends opType "1" alone. Any other value, null included, sends one entry per
     * selected item.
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
                // The row's topic type is stored in the entry's like-type field, not in a
                // topic-type field.
                requestEntity1.setLikeType(itemBean.getRowsBean().getTopicType());
                dataList.add(requestEntity1);
            }
                requestEntity.setData(dataList);
        }
        // Captured so the success callback can tell the view which delete form succeeded.
        final String finalDeleteType = deleteType;
        CancelLikeUseCase cancelLikeUseCase = new CancelLikeUseCase(new UserRepositoyImp());
        cancelLikeUseCase.subscribe(new BaseObserver<BaseResponse<BaseResponseEntity>>() {

            @Override
            public void onNext(BaseResponse<BaseResponseEntity> response) {
                try {
                    getView().onDeleteLikeSuccess(finalDeleteType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onCompleted() {
                try {
                    // The loading indicator is dismissed on completion, after onNext has reported
                    // success.
                    getView().dismissLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, requestEntity);
    }

}
