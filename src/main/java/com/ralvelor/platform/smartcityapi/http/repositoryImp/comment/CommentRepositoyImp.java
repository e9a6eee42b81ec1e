/*
 * Implements the comment repository: each method serializes its request entity with the shared
 * Gson helper, wraps it through the inherited getRequestBody, and returns the Observable from the
 * matching open-platform API call without subscribing. The class declares no fields, so the
 * methods are independent and may be called in any order. Several methods share a request type:
 * commentDetail and deleteComment both take AppCommentListRequestEntity, the same type used to
 * fetch the comment list.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.comment;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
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
import com.ralvelor.platform.smartcityapi.http.repository.comment.CommentRepository;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * 平台评论RepositoyImp
 */
public class CommentRepositoyImp extends BaseDataRepository implements CommentRepository {


    /**
     * 获取评价详情
     */
    @Override
    public Observable<BaseResponse<AppCommentInfoResponseEntity>> getAppCommentInfo(AppCommentInfoRequestEntity appCommentInfoRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appCommentInfoRequestEntity, AppCommentInfoRequestEntity.class));
        // The API's Observable is returned directly, so threading and error handling stay with the
        // caller.
        return getOpenPlatformApiApp().getAppCommentInfo(body);
    }

    /**
     * 获取评价列表
     */
    @Override
    public Observable<BaseResponse<AppCommentListResponseEntity>> getAppCommentList(AppCommentListRequestEntity appCommentListRequestEntity) {
        // AppCommentListRequestEntity is reused by commentDetail and deleteComment below, so a
        // change to that type alters the JSON sent by all three calls.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appCommentListRequestEntity, AppCommentListRequestEntity.class));
        return getOpenPlatformApiApp().getAppCommentList(body);
    }

    /**
     * 获取回复列表
     */
    @Override
    public Observable<BaseResponse<AppReplayListResponseEntity>> getAppReplayList(AppReplayListRequestEntity appReplayListRequestEntity) {
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appReplayListRequestEntity, AppReplayListRequestEntity.class));
        return getOpenPlatformApiApp().getAppReplayList(body);
    }

    /**
     * 添加评价
     */
    @Override
    public Observable<BaseResponse<AppCommentInsertResponseEntity>> setCommentInfo(AppCommentInsertRequestEntity appCommentInsertRequestEntity) {
        // setCommentInfo calls the API method named setAppCommentInfo; the repository and API
        // names differ here.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appCommentInsertRequestEntity, AppCommentInsertRequestEntity.class));
        return getOpenPlatformApiApp().setAppCommentInfo(body);
    }

    /**
     * 对评论点赞
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> doLikeList(AppLikeRequestEntity appLikeRequestEntity) {
        // Sends one AppLikeRequestEntity despite the list-style method name, and the response
        // carries only the base response entity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appLikeRequestEntity, AppLikeRequestEntity.class));
        return getOpenPlatformApiApp().doLikeList(body);
    }

    /**
     * 对留言回复
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> appReplay(AppReplayRequestEntity appReplayRequestEntity) {
        // A reply posts a single AppReplayRequestEntity, and its response, like the like call, is
        // only the base response entity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appReplayRequestEntity, AppReplayRequestEntity.class));
        return getOpenPlatformApiApp().appReplay(body);
    }

    /**
     * 获取留言详情
     */
    @Override
    public Observable<BaseResponse<AppCommentListResponseEntity.DataBean>> commentDetail(AppCommentListRequestEntity appCommentListRequestEntity) {
        // The detail response is typed as the nested DataBean of AppCommentListResponseEntity
        // rather than as a separate detail entity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appCommentListRequestEntity, AppCommentListRequestEntity.class));
        return getOpenPlatformApiApp().getCommentDetail(body);
    }

    /**
     * 删除评价
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteComment(AppCommentListRequestEntity appCommentListRequestEntity) {
        // Deletion is driven by the same list request type as listing and detail; which of its
        // fields selects the comment is not decided in this class.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appCommentListRequestEntity, AppCommentListRequestEntity.class));
        return getOpenPlatformApiApp().deleteComment(body);
    }
}
