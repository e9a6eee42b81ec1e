/*
 * Declares the user-centre calls, grouped by feature: message push, profile and activity, phone
 * rebinding, address management, devices, login history, the KeFu user token, points, sharing,
 * social-security fund, invite codes and app usage counting. Every method returns an rx Observable
 * of a BaseResponse envelope, with payloads ranging from a bare String to single entities and
 * Lists. Many calls take the generic BaseRequestEntity or share one request type per group, so the
 * method chosen, not the request type, decides which operation runs.
 */
package com.ralvelor.platform.smartcityapi.http.repository.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.comment.AppCommentInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddNewDevicesequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.AddressUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeNickNameRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ChangeUserHeaderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.CommentLikeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.InviteCodeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.KeFuUserTokenRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.MessageUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.PointsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.ShareInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.SocSecFundRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UpdateUserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserDoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserOrderRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUndoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUpdatePhoneRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.AddressSearchResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.CertifyLevelResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.KeFuUserTokenResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.LoginHistoryResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MessageTypeListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyCommentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.MyLikeResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsCaseListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankBodyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRankListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.PointsRuleResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.SetPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.ShareInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.SocSecFundResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserDoneResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserInfoResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserOrderResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserPointsResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.user.UserUndoResponseEntiy;

import java.util.List;

import rx.Observable;

/**
 * Six methods take only the generic BaseRequestEntity: getUnReadMessage, getMessageTypeList,
 * getUnReadMessageCount, certifyLevel, searchAddress and getLoginHistory. These calls carry
 * nothing beyond what that base type holds.
 */
public interface UserRepository {
    //消息推送
    Observable<BaseResponse<String>> getUnReadMessage(BaseRequestEntity request);  // 获取没有读的消息
    /**
     * Returns a List of message types from the generic request alone.
     */
    Observable<BaseResponse<List<MessageTypeListResponseEntiy>>> getMessageTypeList(BaseRequestEntity request);
    /**
     * Like getUnReadMessage, this returns a bare String payload, so a caller that needs a number
     * must convert the text itself.
     */
    Observable<BaseResponse<String>> getUnReadMessageCount(BaseRequestEntity request);//获取未读消息数量
    /**
     * The only message call with its own MessageListRequestEntity; it returns a List of
     * MessageListResponseEntiy.
     */
    Observable<BaseResponse<List<MessageListResponseEntiy>>> getMessageList(MessageListRequestEntity request);
    /**
     * readAllMessage, deleteByNewsType, deleteByNewsId and updateMessageType all take
     * MessageUpdateRequestEntity and return only BaseResponseEntity. A delete by type and a delete
     * by id are told apart by the method, not by the request type.
     */
    Observable<BaseResponse<BaseResponseEntity>> readAllMessage(MessageUpdateRequestEntity request);
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsType(MessageUpdateRequestEntity request);
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsId(MessageUpdateRequestEntity request);
    Observable<BaseResponse<BaseResponseEntity>> updateMessageType(MessageUpdateRequestEntity request);

    //用户信息中心
    Observable<BaseResponse<UserInfoResponseEntiy>> getUserInfo(UserInfoRequestEntity request);
    /**
     * updateUserInfo has its own UpdateUserInfoRequestEntity separate from the
     * UserInfoRequestEntity used by getUserInfo, so reading and writing use different request
     * shapes.
     */
    Observable<BaseResponse<BaseResponseEntity>> updateUserInfo(UpdateUserInfoRequestEntity request);
    /**
     * Returns a List of CertifyLevelResponseEntiy from the generic request, with no user-specific
     * request type.
     */
    Observable<BaseResponse<List<CertifyLevelResponseEntiy>>> certifyLevel(BaseRequestEntity request);
    /**
     * getUserOrder, getUserDone and getUserUndo each pair a dedicated request type with a matching
     * dedicated response type.
     */
    Observable<BaseResponse<UserOrderResponseEntiy>> getUserOrder(UserOrderRequestEntity request);
    Observable<BaseResponse<UserDoneResponseEntiy>> getUserDone(UserDoneRequestEntity request);
    Observable<BaseResponse<UserUndoResponseEntiy>> getUserUndo(UserUndoRequestEntity request);
    /**
     * myLike, myComment, cancelLike and cancelComment all share CommentLikeRequestEntity. The two
     * list calls return dedicated entities, while the two cancel calls return only
     * BaseResponseEntity.
     */
    Observable<BaseResponse<MyLikeResponseEntity>> myLike(CommentLikeRequestEntity request); // 我的点赞
    Observable<BaseResponse<MyCommentResponseEntity>> myComment(CommentLikeRequestEntity request); // 我的评论列表

    Observable<BaseResponse<BaseResponseEntity>> cancelLike(CommentLikeRequestEntity request); // 取消点赞
    Observable<BaseResponse<BaseResponseEntity>> cancelComment(CommentLikeRequestEntity request); // 删除评论
    Observable<BaseResponse<BaseResponseEntity>> changeNickName(ChangeNickNameRequestEntity request);
    /**
     * changeNickName and changeUserHeaderPic each have their own request type and return only the
     * generic BaseResponseEntity.
     */
    Observable<BaseResponse<BaseResponseEntity>> changeUserHeaderPic(ChangeUserHeaderRequestEntity request);

    //修改手机号
    Observable<BaseResponse<BaseResponseEntity>> bindUpdate(UserUpdatePhoneRequestEntity request);
    /**
     * All three phone calls (bindUpdate, bindCheckUser and bindIsBinding) take
     * UserUpdatePhoneRequestEntity and return BaseResponseEntity, so they differ only by the
     * method called.
     */
    Observable<BaseResponse<BaseResponseEntity>> bindCheckUser(UserUpdatePhoneRequestEntity request);
    Observable<BaseResponse<BaseResponseEntity>> bindIsBinding(UserUpdatePhoneRequestEntity request);

    //搜索地址，添加地址，更新地址等接口，地址管理
    Observable<BaseResponse<AddressSearchResponseEntiy>> searchAddress(BaseRequestEntity request);
    /**
     * searchAddress uses the generic request and is the only address call with a dedicated
     * AddressSearchResponseEntiy. Add, delete and update each have their own request type and
     * return BaseResponseEntity.
     */
    Observable<BaseResponse<BaseResponseEntity>> addAddress(AddressAddRequestEntity request);  //地址添加
    Observable<BaseResponse<BaseResponseEntity>> deleteAddress(AddressDeleteRequestEntity request);  //删除地址
    Observable<BaseResponse<BaseResponseEntity>> updateAddress(AddressUpdateRequestEntity request);
    //添加设备
    Observable<BaseResponse<BaseResponseEntity>> addNewDevices(AddNewDevicesequestEntity request);
    //查询 登录历史
    Observable<BaseResponse<List<LoginHistoryResponseEntiy>>> getLoginHistory(BaseRequestEntity request);
    //获取反馈意见和客服回复
    Observable<BaseResponse<KeFuUserTokenResponseEntity>> getUserToken(KeFuUserTokenRequestEntity request);


    //用户积分中心
    Observable<BaseResponse<UserPointsResponseEntiy>> getUserPoints(PointsRequestEntity request);
    /**
     * All six points calls share PointsRequestEntity, and each returns its own response type.
     * getUserRankList alone wraps its type in a List.
     */
    Observable<BaseResponse<PointsCaseListResponseEntiy>> getPointsHistory(PointsRequestEntity request);
    Observable<BaseResponse<SetPointsResponseEntiy>> setUserPoints(PointsRequestEntity request);
    Observable<BaseResponse<PointsRuleResponseEntiy>> getPointsRule(PointsRequestEntity request);
    Observable<BaseResponse<List<PointsRankListResponseEntiy>>> getUserRankList(PointsRequestEntity request);
    /**
     * getUserRankBody returns a single PointsRankBodyResponseEntiy from the same
     * PointsRequestEntity that getUserRankList uses for its List.
     */
    Observable<BaseResponse<PointsRankBodyResponseEntiy>> getUserRankBody(PointsRequestEntity request);
    //获取能源分享
    Observable<BaseResponse<ShareInfoResponseEntity>> getShareInfo(ShareInfoRequestEntity request); //获取能源分享接口
    //获取社保基金
    Observable<BaseResponse<SocSecFundResponseEntiy>> getSocSecFund(SocSecFundRequestEntity request); //获取社保基金的接口

    /**
     * Both inviteCode and useApp return only BaseResponseEntity, so neither call yields a typed
     * payload.
     */
    Observable<BaseResponse<BaseResponseEntity>> inviteCode(InviteCodeRequestEntity request); //绑定邀请码
    /**
     * Takes AppCommentInfoRequestEntity from the comment request package rather than a user
     * request type.
     */
    Observable<BaseResponse<BaseResponseEntity>> useApp(AppCommentInfoRequestEntity request); //应用操作计数
}
