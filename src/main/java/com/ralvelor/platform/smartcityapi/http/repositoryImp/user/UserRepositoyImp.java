/*
 * Turns each typed user request object into an HTTP request body and passes it to the matching
 * call on the open-platform API client. The Observable that call returns goes back unchanged:
 * nothing here transforms, caches or subscribes to it. Every method takes the same two steps.
 * First it serializes the entity to a string with the GsonSerializerHelper singleton, naming the
 * entity's class explicitly. Then it wraps that string with the inherited getRequestBody. The body
 * factory and the API client both come from BaseDataRepository, and no scheduling, retry or error
 * handling is applied at this layer.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.user;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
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
import com.ralvelor.platform.smartcityapi.domain.requestEntity.user.UserUnReadMessageRequestEntity;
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
import com.ralvelor.platform.smartcityapi.http.repository.user.UserRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Implements UserRepository with one forwarding method per endpoint. No method reads or writes an
 * instance field, so calls carry no shared state and do not depend on the order in which they are
 * made.
 */
public class UserRepositoyImp extends BaseDataRepository implements UserRepository {

    @Override
    public Observable<BaseResponse<UserInfoResponseEntiy>> getUserInfo(UserInfoRequestEntity entity) {
        // The class literal passed to serialize is chosen by hand for each method rather than
        // taken from entity.getClass(). When adding or copying a method, keep it aligned with the
        // type that method is meant to send.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserInfoRequestEntity.class));
        // The API object is fetched through getOpenPlatformApiApp() on every call rather than kept
        // in a field. Whatever instance the base class supplies at that moment is the one that
        // receives the body.
        return getOpenPlatformApiApp().getUserInfo(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> changeUserHeaderPic(ChangeUserHeaderRequestEntity entity) {
        // The payload type is the generic BaseResponseEntity, so there is no endpoint-specific
        // result object for callers to read beyond the BaseResponse wrapper.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,ChangeUserHeaderRequestEntity.class));
        return getOpenPlatformApiApp().changeUserHeaderPic(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateUserInfo(UpdateUserInfoRequestEntity entity) {
        // Follows the same serialize-then-forward path as changeUserHeaderPic and also yields only
        // a BaseResponseEntity payload.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UpdateUserInfoRequestEntity.class));
        return getOpenPlatformApiApp().updateUserInfo(bodys);
    }

    @Override
    public Observable<BaseResponse<List<LoginHistoryResponseEntiy>>> getLoginHistory(BaseRequestEntity entity) {
        // Takes the plain BaseRequestEntity and serializes it under that class. The result is a
        // List of LoginHistoryResponseEntiy inside the BaseResponse wrapper, not a single object.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,BaseRequestEntity.class));
        return getOpenPlatformApiApp().getLoginHistory(bodys);
    }

    @Override
    public Observable<BaseResponse<UserUndoResponseEntiy>> getUserUndo(UserUndoRequestEntity entity) {
        // Uses its own UserUndoRequestEntity type, separate from the UserDoneRequestEntity used by
        // getUserDone below, even though both follow identical steps.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserUndoRequestEntity.class));
        return getOpenPlatformApiApp().getUserUndo(bodys);
    }

    @Override
    public Observable<BaseResponse<UserDoneResponseEntiy>> getUserDone(UserDoneRequestEntity entity) {
        // Counterpart of getUserUndo. It sends a UserDoneRequestEntity and expects a
        // UserDoneResponseEntiy payload.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserDoneRequestEntity.class));
        return getOpenPlatformApiApp().getUserDone(bodys);
    }

    @Override
    public Observable<BaseResponse<UserOrderResponseEntiy>> getUserOrder(UserOrderRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserOrderRequestEntity.class));
        // The API method invoked is named getUserOder, which is spelled differently from this
        // repository method. A search or rename by name has to cover both spellings.
        return getOpenPlatformApiApp().getUserOder(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> addAddress(AddressAddRequestEntity entity) {
        // Address add, update and delete each have their own request entity type. A body built for
        // one of them cannot be passed to another without a compile error.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,AddressAddRequestEntity.class));
        return getOpenPlatformApiApp().addAddress(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateAddress(AddressUpdateRequestEntity entity) {
        // Same pattern as addAddress. Only the request type and the API call differ, and the
        // payload is again a bare BaseResponseEntity.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,AddressUpdateRequestEntity.class));
        return getOpenPlatformApiApp().updateAddress(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteAddress(AddressDeleteRequestEntity entity) {
        // Deletion is sent as an AddressDeleteRequestEntity body through the same POST-style body
        // path, not as a URL parameter built here.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,AddressDeleteRequestEntity.class));
        return getOpenPlatformApiApp().deleteAddress(bodys);
    }

    @Override
    public Observable<BaseResponse<AddressSearchResponseEntiy>> searchAddress(BaseRequestEntity entity) {
        // Unlike the other address calls, the search takes the base request type. It returns one
        // AddressSearchResponseEntiy rather than a list.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,BaseRequestEntity.class));
        return getOpenPlatformApiApp().searchAddress(bodys);
    }

    @Override
    public Observable<BaseResponse<PointsRuleResponseEntiy>> getPointsRule(PointsRequestEntity entity) {
        // Six methods send the same PointsRequestEntity type: getPointsRule, getUserPoints,
        // setUserPoints, getUserRankList, getUserRankBody and getPointsHistory. Which endpoint is
        // hit depends only on the method called, not on the entity's contents.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,PointsRequestEntity.class));
        return getOpenPlatformApiApp().getPointsRule(bodys);
    }

    @Override
    public Observable<BaseResponse<UserPointsResponseEntiy>> getUserPoints(PointsRequestEntity entity) {
        // Shares the PointsRequestEntity type with the rule, rank and history calls, but returns a
        // UserPointsResponseEntiy payload.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,PointsRequestEntity.class));
        return getOpenPlatformApiApp().getUserPoints(bodys);
    }

    @Override
    public Observable<BaseResponse<SetPointsResponseEntiy>> setUserPoints(PointsRequestEntity entity) {
        // The only points method whose payload is SetPointsResponseEntiy; the other five return
        // read-side response types.
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,PointsRequestEntity.class));
        return getOpenPlatformApiApp().setUserPoints(bodys);
    }

    @Override
    public Observable<BaseResponse<List<PointsRankListResponseEntiy>>> getUserRankList(PointsRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,PointsRequestEntity.class));
        // Returns a List of rank entries. getUserRankBody below sends the same request type to a
        // different API method and gets back a single PointsRankBodyResponseEntiy.
        return getOpenPlatformApiApp().getUserRankList(bodys);
    }

    @Override
    public Observable<BaseResponse<PointsRankBodyResponseEntiy>> getUserRankBody(PointsRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,PointsRequestEntity.class));
        // Pairs with getUserRankList. The request type is the same and the result is one object
        // instead of a list.
        return getOpenPlatformApiApp().getUserRankBody(bodys);
    }

    @Override
    public Observable<BaseResponse<PointsCaseListResponseEntiy>> getPointsHistory(PointsRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,PointsRequestEntity.class));
        // Uses the same PointsRequestEntity as the other five points calls. The result is one
        // PointsCaseListResponseEntiy, not a List.
        return getOpenPlatformApiApp().getPointsHistory(bodys);
    }

    @Override
    public Observable<BaseResponse<String>> getUnReadMessage(BaseRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,BaseRequestEntity.class));
        // The payload is typed as a raw String, so any structure inside it has to be parsed by the
        // caller.
        return getOpenPlatformApiApp().getUnReadMessage(bodys);
    }

    @Override
    public Observable<BaseResponse<String>> getUnReadMessageCount(BaseRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserUnReadMessageRequestEntity.class));
        // Like getUnReadMessage, this yields a String payload rather than a numeric type.
        // Converting it to a count is left to the caller.
        return getOpenPlatformApiApp().getUnReadMessageCount(bodys);
    }

    @Override
    public Observable<BaseResponse<List<MessageListResponseEntiy>>> getMessageList(MessageListRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,MessageListRequestEntity.class));
        // The only message method with its own list request type. It returns a List of
        // MessageListResponseEntiy.
        return getOpenPlatformApiApp().getMessageList(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateMessageType(MessageUpdateRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,MessageUpdateRequestEntity.class));
        // Four methods share MessageUpdateRequestEntity: updateMessageType, readAllMessage,
        // deleteByNewsId and deleteByNewsType. Each one picks its endpoint solely by which API
        // method it forwards to.
        return getOpenPlatformApiApp().updateMessageType(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> readAllMessage(MessageUpdateRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,MessageUpdateRequestEntity.class));
        // Sends the same entity type as updateMessageType. Which fields the server reads for a
        // read-all is decided outside this class.
        return getOpenPlatformApiApp().readAllMessage(bodys);
    }

    @Override
    public Observable<BaseResponse<List<MessageTypeListResponseEntiy>>> getMessageTypeList(BaseRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,BaseRequestEntity.class));
        // Takes the base request type and returns a List of MessageTypeListResponseEntiy.
        return getOpenPlatformApiApp().getMessageTypeList(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteByNewsId(MessageUpdateRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,MessageUpdateRequestEntity.class));
        // Shares its request type with the other message-update calls and returns only a
        // BaseResponseEntity payload.
        return getOpenPlatformApiApp().deleteByNewsId(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteByNewsType(MessageUpdateRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,MessageUpdateRequestEntity.class));
        // Forwards to the API method deleteByNewsTypeId, whose name differs from this repository
        // method. Keep that in mind when tracing a call through both layers.
        return getOpenPlatformApiApp().deleteByNewsTypeId(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> changeNickName(ChangeNickNameRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,ChangeNickNameRequestEntity.class));
        // Follows the standard path with its own ChangeNickNameRequestEntity, separate from
        // updateUserInfo's request type.
        return getOpenPlatformApiApp().changeNickName(bodys);
    }

    @Override
    public Observable<BaseResponse<ShareInfoResponseEntity>> getShareInfo(ShareInfoRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,ShareInfoRequestEntity.class));
        // Returns a typed ShareInfoResponseEntity rather than the generic BaseResponseEntity used
        // by most update calls.
        return getOpenPlatformApiApp().getShareInfo(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> useApp(AppCommentInfoRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,AppCommentInfoRequestEntity.class));
        // The request type comes from the comment package rather than the user package. It is
        // still sent through this repository's API client in the same way.
        return getOpenPlatformApiApp().useApp(bodys);
    }

    @Override
    public Observable<BaseResponse<MyLikeResponseEntity>> myLike(CommentLikeRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,CommentLikeRequestEntity.class));
        // Four methods share CommentLikeRequestEntity: myLike, cancelLike, myComment and
        // cancelComment. myLike and myComment return typed bodies, while the two cancel calls
        // return a bare BaseResponseEntity.
        return getOpenPlatformApiApp().myLike(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> cancelLike(CommentLikeRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,CommentLikeRequestEntity.class));
        // Uses the same request type as myLike, so one populated entity can be sent to either the
        // listing or the cancelling endpoint.
        return getOpenPlatformApiApp().cancelLike(bodys);
    }

    @Override
    public Observable<BaseResponse<MyCommentResponseEntity>> myComment(CommentLikeRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,CommentLikeRequestEntity.class));
        // Returns a MyCommentResponseEntity, mirroring myLike's typed result for the comment side.
        return getOpenPlatformApiApp().myComment(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> cancelComment(CommentLikeRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,CommentLikeRequestEntity.class));
        // Counterpart of cancelLike on the comment side, with the same request type and a generic
        // payload.
        return getOpenPlatformApiApp().cancelComment(bodys);
    }

    @Override
    public Observable<BaseResponse<List<CertifyLevelResponseEntiy>>> certifyLevel(BaseRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,BaseRequestEntity.class));
        // Takes the base request type and returns a List of CertifyLevelResponseEntiy.
        return getOpenPlatformApiApp().certifyLevel(bodys);
    }

    @Override
    public Observable<BaseResponse<SocSecFundResponseEntiy>> getSocSecFund(SocSecFundRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,SocSecFundRequestEntity.class));
        // Sends a SocSecFundRequestEntity and expects a single SocSecFundResponseEntiy payload.
        return getOpenPlatformApiApp().getSocSecFund(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> bindIsBinding(UserUpdatePhoneRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserUpdatePhoneRequestEntity.class));
        // bindIsBinding, bindCheckUser and bindUpdate all send UserUpdatePhoneRequestEntity.
        // Nothing here enforces an order between them, so each is an independent request, and any
        // sequencing must be done by the caller.
        return getOpenPlatformApiApp().bindIsBinding(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> bindCheckUser(UserUpdatePhoneRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserUpdatePhoneRequestEntity.class));
        // Same request type and generic payload as bindIsBinding; only the forwarded API method
        // differs.
        return getOpenPlatformApiApp().bindCheckUser(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> bindUpdate(UserUpdatePhoneRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,UserUpdatePhoneRequestEntity.class));
        // The last of the three phone-binding calls. Like the other two, it returns only a
        // BaseResponseEntity payload.
        return getOpenPlatformApiApp().bindUpdate(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> addNewDevices(AddNewDevicesequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,AddNewDevicesequestEntity.class));
        // The request type name AddNewDevicesequestEntity is used as declared. It is serialized
        // under that exact class literal.
        return getOpenPlatformApiApp().addNewDevices(bodys);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> inviteCode(InviteCodeRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,InviteCodeRequestEntity.class));
        // Sends an InviteCodeRequestEntity and returns the generic payload, following the same two
        // steps as every other method.
        return getOpenPlatformApiApp().inviteCode(bodys);
    }

    @Override
    public Observable<BaseResponse<KeFuUserTokenResponseEntity>> getUserToken(KeFuUserTokenRequestEntity entity) {
        RequestBody bodys = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity,KeFuUserTokenRequestEntity.class));
        // The only method that yields a KeFuUserTokenResponseEntity. As elsewhere, the Observable
        // is returned unsubscribed, so nothing is sent until the caller subscribes or the API
        // client acts on it.
        return getOpenPlatformApiApp().getUserToken(bodys);
    }


}
