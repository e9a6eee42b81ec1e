package com.ralvelor.smartcity.features.main.fragment_hudong.view;

import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.uiframework.base.mvp.view.MvpView;

import java.util.List;

public interface IMyShareLifeView extends MvpView {

    /**
     * Refresh and load-more deliver rows of shared posts. The like callbacks carry a list position
     * and the new like state, so the matching row can be updated.
     */
    void refreshMyShareData(List<TakePicResponseEntiy.RowsBean> rowsBeans);

    void loadMoreMyShareData(List<TakePicResponseEntiy.RowsBean> rowsBeans);

    void onDoLikeCameraLive(int position,String isLike);

    void onDoLikeComment(int position,int hotCommentPosition,String isLike);

    void finishRefreshOrLoadMore(int type);

    void setResultError(int error);

    void setResultNull();
}
