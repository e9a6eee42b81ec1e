/*
 * Declares the asynchronous data-access contract for comments: posting a comment, reading one
 * comment or a page of them, liking, listing and posting replays, fetching a detail and deleting.
 * Each method takes one request entity and returns an rx Observable that emits a BaseResponse
 * wrapping the typed payload, so callers get results by subscribing rather than by a blocking
 * return.
 */
package com.ralvelor.platform.smartcityapi.http.repository.comment;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInsertRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppReplayRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;

import rx.Observable;

public interface CommentRepository {
    Observable<BaseResponse<AppCommentInsertResponseEntity>>setCommentInfo(AppCommentInsertRequestEntity requestEntity);
    Observable<BaseResponse<AppCommentInfoResponseEntity>>getAppCommentInfo(AppCommentInfoRequestEntity requestEntity);
    Observable<BaseResponse<AppCommentListResponseEntity>>getAppCommentList(AppCommentListRequestEntity requestEntity);
    Observable<BaseResponse<BaseResponseEntity>>doLikeList(AppLikeRequestEntity requestEntity);
    Observable<BaseResponse<AppReplayListResponseEntity>>getAppReplayList(AppReplayListRequestEntity requestEntity);
    /**
     * This uses the same request type as getAppCommentList, but it emits a single
     * AppCommentListResponseEntity.DataBean, the nested item type, rather than the whole list
     * entity.
     */
    Observable<BaseResponse<AppCommentListResponseEntity.DataBean>>commentDetail(AppCommentListRequestEntity requestEntity);
    Observable<BaseResponse<BaseResponseEntity>> appReplay(AppReplayRequestEntity requestEntity);
    /**
     * deleteComment also takes AppCommentListRequestEntity, so the request type alone does not
     * tell list, detail and delete apart; the method called does. The delete carries back only a
     * bare BaseResponseEntity.
     */
    Observable<BaseResponse<BaseResponseEntity>> deleteComment(AppCommentListRequestEntity requestEntity);
}
