/*
 * Declares the Retrofit endpoints that the app uses to reach its smart-city backend. Most methods
 * POST a RequestBody that the caller builds to a path relative to the Retrofit base URL. Each
 * returns an RxJava 1 Observable that emits the reply converted to BaseResponse, wrapping a typed
 * entity, a List or a String. The multipart methods send image or file parts instead of a single
 * body. downLoadFile is the exception: it streams a raw ResponseBody from any URL. The interface
 * has no fields, so calls share no state within this code. Methods are grouped by the comment
 * banners, and several groups pair an init endpoint with a result endpoint.
 */
package com.ralvelor.platform.smartcityapi.http.network.api;

import android.support.annotation.NonNull;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyRegCmccResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.FaceCertifyTencentResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.IDCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.certify.UnionCardResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentInsertResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppCommentListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.comment.AppReplayListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AISearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppsortResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.BottomMenuResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.CardCallbackResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandAddResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandDetailResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.DemandListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.FaceRecognizedResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovAddressesResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.GovFeedbackResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.H5AppUrlResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.HotSearchResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoListResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InfoTypeResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.InteractiveResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MineAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.MournResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NanJingBankResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.NewsInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.PropertyOwnersResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.RefererResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.SocialfaceValidateResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.ThemeAppsResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.WeatherResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalComapnyResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.legal.LegalUserInfoResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.login.LoginResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterAlipayResultResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterCmccInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.register.RegisterSocialInitResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppAuthorizationResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppConfigResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.AppUpdateResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.CardListResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.ChangeCardResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.PrivacyResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicResponseEntiy;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.TakePicShareResponseEntiy;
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
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import rx.Observable;

public interface OpenPlatformApi {

    /**
     * 文件下载
     */
    @GET
    @Streaming
    Observable<ResponseBody> downLoadFile(@Url @NonNull String url);

    /*10 登录过程中使用的网络api*********************************************************************************************************************************************/

    /**
     * 参数里面带手机号
     */
    @POST("smartcitymessage/sms/sendSMS")
    Observable<BaseResponse<BaseResponseEntity>> getSmsCode(@Body RequestBody body);

    /**
     * 参数里面带手机号 验证码
     */
    @POST("smartcitymessage/sms/checkcode")
    Observable<BaseResponse<BaseResponseEntity>> checkSmsCode(@Body RequestBody body);

    /**
     * 正常登录
     */
    @POST("smartcityuser/auth/loginOnce")
    Observable<BaseResponse<LoginResponseEntiy>> loginOnce(@Body RequestBody body);

    /**
     * 密码登录
     */
    @POST("smartcityuser/auth/getToken")
    Observable<BaseResponse<LoginResponseEntiy>> pwdLogin(@Body RequestBody body);


    /**
     * 验证码登录
     */
    @POST("smartcityuser/auth/getTokenBySmsCode")
    Observable<BaseResponse<LoginResponseEntiy>> codeLogin(@Body RequestBody body);

    /**
     * 江苏政务登录
     */
    @POST("smartcityuser/provinceJS/login")
    Observable<BaseResponse<LoginResponseEntiy>> jsGovermentLogin(@Body RequestBody body);


    /**
     * 第三方token登录
     */
    @POST("smartcityuser/auth/loginOnThirdChannel")
    Observable<BaseResponse<LoginResponseEntiy>> loginThirdChannel(@Body RequestBody body);

    /**
     * 第三方token登录绑定手机号
     */
    @POST("smartcityuser/auth/bindOnThirdChannel")
    Observable<BaseResponse<LoginResponseEntiy>> loginBindThirdChannel(@Body RequestBody body);

    /**
     * 注册
     */
    @POST("smartcityuser/auth/regist")
    Observable<BaseResponse<BaseResponseEntity>> regist(@Body RequestBody body);

    /**
     * 重置密码
     */
    @POST("smartcityuser/auth/resetpwd")
    Observable<BaseResponse<BaseResponseEntity>> resetpwd(@Body RequestBody body);

    /*20 账户设置 ******************************************************************************************************************************************************/
    /**
     * 账户设置 手机更换绑定 校验用户
     */
    @POST("smartcityuser/user/validCardInfo")
    Observable<BaseResponse<BaseResponseEntity>> bindCheckUser(@Body RequestBody body);

    /**
     * 查询绑定信息
     */
    @POST("smartcityuser/user/isBinding")
    Observable<BaseResponse<BaseResponseEntity>> bindIsBinding(@Body RequestBody body);

    /**
     * 更换绑定手机号
     */
    @POST("smartcityuser/user/updatePhoneNum")
    Observable<BaseResponse<BaseResponseEntity>> bindUpdate(@Body RequestBody body);

    /**
     * 账户设置 修改密码
     */
    @POST("smartcityuser/auth/changepwd")
    Observable<BaseResponse<BaseResponseEntity>> changepwd(@Body RequestBody body);


    /*30 个人信息 ******************************************************************************************************************************************************/
    /**
     * 个人信息
     */
    @POST("smartcityuser/user/getuser")
    Observable<BaseResponse<UserInfoResponseEntiy>> getUserInfo(@Body RequestBody body);

    /**
     * 身份证识别
     */
    @Multipart
    @POST("smartcity/apiMethod/certIdOCR")
    Observable<BaseResponse<IDCardResponseEntity>> idenfIDCard(@PartMap Map<String, RequestBody> partMap);


    /**
     * 实名认证
     */
    @POST("smartcity/certify/certNoCertify")
    Observable<BaseResponse<BaseResponseEntity>> certifyIDCard(@Body RequestBody body);

    /**
     * 个人信息 修昵称
     */
    @POST("smartcityuser/user/updateNickname")
    Observable<BaseResponse<BaseResponseEntity>> changeNickName(@Body RequestBody body);

    /**
     * 银联卡
     */
    @Multipart
    @POST("smartcity/apiMethod/creditCardOCR")
    Observable<BaseResponse<UnionCardResponseEntity>> idenfUnionCard(@PartMap Map<String, RequestBody> partMap);

    /**
     * Verifies a bank card by posting a JSON body, unlike idenfUnionCard just above, which uploads
     * an image as multipart parts. The reply carries only a BaseResponseEntity, so the outcome
     * must be read from the BaseResponse wrapper rather than from a typed payload. It shares the
     * smartcity/certify prefix with certifyIDCard and certifyAlipay.
     */
    @POST("smartcity/certify/unionPayCardCertify")
    Observable<BaseResponse<BaseResponseEntity>> certifyUnionPay(@Body RequestBody body);


    /**
     * 个人信息 头像
     */
    @POST("smartcityuser/user/changeHeaderPic")
    Observable<BaseResponse<BaseResponseEntity>> changeUserHeaderPic(@Body RequestBody body);

    /**
     * 个人信息 账户等级
     */
    @POST("smartcityuser/user/getCertifyLevel")
    Observable<BaseResponse<List<CertifyLevelResponseEntiy>>> certifyLevel(@Body RequestBody body);


/*50 拓展********************************************************************************************************************************************************/

    /**
     * 推荐有礼
     */
    @POST("smartcityuser/userShareInvite/getShareInfo")
    Observable<BaseResponse<ShareInfoResponseEntity>> getShareInfo(@Body RequestBody body);

    /**
     * 我的积分
     */
    @POST("smartcitypoint/userPoint/getUserPoint")
    Observable<BaseResponse<UserPointsResponseEntiy>> getUserPoints(@Body RequestBody body);

    /**
     * 积分中心
     */
    @POST("smartcitypoint/userPoint/getRankingBody")
    Observable<BaseResponse<PointsRankBodyResponseEntiy>> getUserRankBody(@Body RequestBody body);

    /**
     * 积分排行
     */
    @POST("smartcitypoint/userPoint/getRankingList")
    Observable<BaseResponse<List<PointsRankListResponseEntiy>>> getUserRankList(@Body RequestBody body);

    /**
     * 签到得分
     */
    @POST("smartcitypoint/userPoint/setUserPoint")
    Observable<BaseResponse<SetPointsResponseEntiy>> setUserPoints(@Body RequestBody body);

    /**
     * 积分规则
     */
    @POST("smartcitypoint/pointRule/getPointRuleNameList")
    Observable<BaseResponse<PointsRuleResponseEntiy>> getPointsRule(@Body RequestBody body);

    /**
     * 积分历史
     */
    @POST("smartcitypoint/userPoint/getHistoryList")
    Observable<BaseResponse<PointsCaseListResponseEntiy>> getPointsHistory(@Body RequestBody body);


/*60 设置********************************************************************************************************************************************************************/
    /**
     * 授权管理
     */
    @POST("smartcity/app/getAppAuthRecord")
    Observable<BaseResponse<AppAuthorizationResponseEntiy>> isAuthRecord(@Body RequestBody body);

    /**
     * 授权记录
     */
    @POST("smartcity/app/getAppAuthRecordList")
    Observable<BaseResponse<List<AppAuthorizationResponseEntiy>>> getAuthRecordList(@Body RequestBody body);

    /**
     * 删除授权记录
     */
    @POST("smartcity/app/delAppAuthRecord")
    Observable<BaseResponse<AppAuthorizationResponseEntiy>> delAuthRecord(@Body RequestBody body);

    /**
     * isAuthRecord, delAuthRecord and this save call all return a single
     * AppAuthorizationResponseEntiy; only getAuthRecordList returns a List of it. Changing that
     * entity's fields therefore affects how all four replies are parsed.
     */
    @POST("smartcity/app/saveAuthRecord")
    Observable<BaseResponse<AppAuthorizationResponseEntiy>> saveAuthRecord(@Body RequestBody body);
    /**
     * 查询小程序
     */
    @POST("smartcity/app/getAppById")
    Observable<BaseResponse<AppBean>> searchAppById(@Body RequestBody body);

    /**
     * 设置 绑定证件
     */
    @POST("smartcity/card/getCardInfo")
    Observable<BaseResponse<CardListResponseEntiy>> getCardList(@Body RequestBody body);

    /**
     * Returns an AppBean, the same type that searchAppById and scanInfo return, so the caller can
     * handle the result the same way as an app lookup. getSocialCardUrl declares the same
     * signature under a different service prefix.
     */
    @POST("smartcity/card/getCardUrl")
    Observable<BaseResponse<AppBean>> getCardUrl(@Body RequestBody body);

    /**
     * Posts the card upload callback and parses the reply as CardCallbackResponseEntity.
     * updateSocialCardCallback parses its reply with the same entity, so a change to that class
     * affects both card flows.
     */
    @POST("smartcity/card/uploadCallback")
    Observable<BaseResponse<CardCallbackResponseEntity>> updateCardCallback(@Body RequestBody body);

    /**
     * The method name says change but the path is updateCardInfoStatus. The reply is a
     * ChangeCardResponseEntiy rather than the bare BaseResponseEntity used by most update calls
     * here, so callers can read a typed result.
     */
    @POST("smartcity/card/updateCardInfoStatus")
    Observable<BaseResponse<ChangeCardResponseEntiy>> changeCardInfo(@Body RequestBody body);

    /**
     * 设置 app更新
     */
    @POST("smartcity/appVersion")
    Observable<BaseResponse<AppUpdateResponseEntiy>> getAppVersion(@Body RequestBody body);

    /**
     * app配置
     */
    @POST("smartcity/appConfig")
    Observable<BaseResponse<AppConfigResponseEntiy>> appConfig(@Body RequestBody body);

    /**
     * app弹窗
     */
    @POST("smartcity/appWindow")
    Observable<BaseResponse<AppConfigResponseEntiy>> appWindow(@Body RequestBody body);

    /**
     * The method is named getMourn but the request goes to smartcity/appSubject; go by the path
     * when matching it with server logs. Like appConfig and appWindow, it takes only a
     * caller-built body. Its reply type is MournResponseEntity, while those two share
     * AppConfigResponseEntiy.
     */
    @POST("smartcity/appSubject")
    Observable<BaseResponse<MournResponseEntity>> getMourn(@Body RequestBody body);

    /**
     * 推荐应用开关状态
     */
    @POST("smartcity/recommendApplication/detail")
    Observable<BaseResponse<PrivacyResponseEntiy>> getPrvacyStatus(@Body RequestBody body);

    /**
     * 设置推荐应用开关
     */
    @POST("smartcity/recommendApplication/onOff")
    Observable<BaseResponse<PrivacyResponseEntiy>> setPrvacyStatus(@Body RequestBody body);

    /**
     * 帮助与反馈
     */
    @POST("smartcity/feedBack/feedback")
    Observable<BaseResponse<BaseResponseEntity>> updateFeedback(@Body RequestBody body);

    /**
     * 上传文件(表单上传）
     */
    @Multipart
    @POST("smartcity/file/attachUpload")
    Observable<BaseResponse<List<FileUploadResponseEntiy>>> fileAttachUpload(@Part("body") RequestBody body, @Part List<MultipartBody.Part> files);

    /**
     * 上传文件
     */
    @Multipart
    @POST("smartcity/file/fileUpload")
    Observable<BaseResponse<List<String>>> fileUpload(@Part List<MultipartBody.Part> files);


    /**
     * 获取支付宝用户id
     */
    @POST("smartcityuser/auth/getAliPayUserId")
    Observable<BaseResponse<String>> getAliPayUserId(@Body RequestBody body);

    /**
     * 获取全部主题应用
     */
    @POST("smartcity/theme/getAllThemeApp")
    Observable<BaseResponse<ThemeAppsResponseEntity>> getAllThemeApps(@Body RequestBody body);

/*70 基础(账号注册，个人信息，安全中心，第三方，积分，等级，常用地址等)*****************************************************************************************************/
//安全

    /**
     * 注册页 实名认证
     */
    @POST("smartcityuser/regCertify/register")
    Observable<BaseResponse<BaseResponseEntity>> registerCertify(@Body RequestBody body);

    /**
     * 个人信息 实名认证
     */
    @POST("smartcity/certify/alipayCertify")
    Observable<BaseResponse<BaseResponseEntity>> certifyAlipay(@Body RequestBody body);

    /*
     * 实名认证 银行卡
     */
    @POST("smartcityuser/certify/certifyUnionBank")
    Observable<BaseResponse<BaseResponseEntity>> certifyBankCard(@Body RequestBody body);

    /**
     * 实名认证 手机号验证
     */
    @POST("smartcityuser/certify/applyCertify")
    Observable<BaseResponse<BaseResponseEntity>> certifyPhoneNum(@Body RequestBody body);

    /**
     * 法人认证
     */
    @POST("smartcityuser/legalCertify/applyCertify")
    Observable<BaseResponse<BaseResponseEntity>> applyLegalCertify(@Body RequestBody body);

    /**
     * Removes the legal-person binding that applyLegalCertify creates under the same
     * smartcityuser/legalCertify prefix. Only a BaseResponseEntity comes back, so success must be
     * read from the BaseResponse wrapper.
     */
    @POST("smartcityuser/legalCertify/unBindLegal")
    Observable<BaseResponse<BaseResponseEntity>> unBindLegal(@Body RequestBody body);

    /**
     * Returns one LegalUserInfoResponseEntity for the legal-person account. Its sibling
     * getLegalBusinesses, under the same prefix, returns a List of LegalComapnyResponseEntity; the
     * class name's spelling must be kept when importing it.
     */
    @POST("smartcityuser/legalCertify/getLegalUserInfo")
    Observable<BaseResponse<LegalUserInfoResponseEntity>> getLegalUserInfo(@Body RequestBody body);
    /**
     * 查询法人所有对应企业
     */
    @POST("smartcityuser/legalCertify/getBusinessInfo")
    Observable<BaseResponse<List<LegalComapnyResponseEntity>>> getLegalBusinesses(@Body RequestBody body);

    /**
     * 人脸识别
     */
    @POST("smartcityuser/tencent/sync")
    Observable<BaseResponse<String>> getTencentResult(@Body RequestBody body);

    /**
     * Returns a typed FaceCertifyTencentResponseEntity from the getFaceId path. getTencentResult,
     * just above, declares a bare BaseResponse<String>, so the two replies need different parsing
     * even though both paths share the same service folder.
     */
    @POST("smartcityuser/tencent/getFaceId")
    Observable<BaseResponse<FaceCertifyTencentResponseEntity>> getTencentFaceId(@Body RequestBody body);

    /**
     * 查询登录历史
     */
    @POST("smartcityuser/auth/getLoginHistory")
    Observable<BaseResponse<List<LoginHistoryResponseEntiy>>> getLoginHistory(@Body RequestBody body);

    /**
     * 关闭账号
     */
    @POST("smartcityuser/auth/closeAccount")
    Observable<BaseResponse<BaseResponseEntity>> closeAccount(@Body RequestBody body);

    /**
     * Parses the same List of GovAddressesResponseEntity as getGovAddressList, which uses the
     * govAddressListV3 path. Keyword results and the full list can therefore be handled by the
     * same code, and changing that entity changes both.
     */
    @POST("smartcity/govAddress/govAddressListByKey")
    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressListByKey(@Body RequestBody body);


    /**
     * 常用地址
     */
    @POST("smartcity/commonAddress/getAddress")
    Observable<BaseResponse<AddressSearchResponseEntiy>> searchAddress(@Body RequestBody body);

    /**
     * 新增常用地址
     */
    @POST("smartcity/commonAddress/insert")
    Observable<BaseResponse<BaseResponseEntity>> addAddress(@Body RequestBody body);

    /**
     * 更新常用地址
     */
    @POST("smartcity/commonAddress/update")
    Observable<BaseResponse<BaseResponseEntity>> updateAddress(@Body RequestBody body);

    /**
     * 删除常用地址
     */
    @POST("smartcity/commonAddress/delete")
    Observable<BaseResponse<BaseResponseEntity>> deleteAddress(@Body RequestBody body);

/*90 其他********************************************************************************************************************************************************************/

    /**
     * 政务地址
     */
    @POST("smartcity/govAddress/govAddressListV3")
    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressList(@Body RequestBody body);

    /**
     * 推荐阅读
     */

    @POST("smartcity/infor/getInfor")
    Observable<BaseResponse<List<NewsInfoResponseEntity>>> getInfo(@Body RequestBody body);

    /**
     * 客服用户token获取
     */
    @POST("smartcityuser/customer/getUserToken")
    Observable<BaseResponse<KeFuUserTokenResponseEntity>> getUserToken(@Body RequestBody body);

    /**
     * 扫码信息
     */
    @POST("smartcitythirdapp/scan/info")
    Observable<BaseResponse<AppBean>> scanInfo(@Body RequestBody body);

    /**
     * 城市切换/城市定位/天气对接
     */
    @POST("smartcityweather/weather/getHtCity")
    Observable<BaseResponse<WeatherResponseEntity>> getWeathers(@Body RequestBody body);


    /*  用户交互 **************************************************************************************************************************************************************/
    /**
     * 上传步数
     */
    @POST("smartcity/stepNum/stepnum")
    Observable<BaseResponse<BaseResponseEntity>> updateStepNum(@Body RequestBody body);

    /**
     * 最近浏览
     */
    @POST("smartcity/stats/useApp")
    Observable<BaseResponse<BaseResponseEntity>> useApp(@Body RequestBody body);

    /**
     * 消息
     */
    @POST("smartcity/userMessage/getUnreadMessageCount")
    Observable<BaseResponse<String>> getUnReadMessage(@Body RequestBody body);

    /**
     * Returns a List of MessageListResponseEntiy for the message type that the caller puts in the
     * body. It belongs to the smartcity/userMessage group. Within this group, the read-status and
     * delete endpoints return only BaseResponseEntity, and the two count endpoints return Strings.
     */
    @POST("smartcity/userMessage/getMessageListByType")
    Observable<BaseResponse<List<MessageListResponseEntiy>>> getMessageList(@Body RequestBody body);

    /**
     * Returns a List of MessageTypeListResponseEntiy from getMessageCountByType. This gives
     * per-type counts, as opposed to the single String total that getUnReadMessage returns from
     * getUnreadMessageCount.
     */
    @POST("smartcity/userMessage/getMessageCountByType")
    Observable<BaseResponse<List<MessageTypeListResponseEntiy>>> getMessageTypeList(@Body RequestBody body);

    /**
     * Marks every message as read in one call. The reply has no payload beyond BaseResponseEntity,
     * so any locally held unread counts are not refreshed by this response and have to be fetched
     * again through the count endpoints.
     */
    @POST("smartcity/userMessage/updateAllReadStatus")
    Observable<BaseResponse<BaseResponseEntity>> readAllMessage(@Body RequestBody body);

    /**
     * The method is named updateMessageType, but it posts to updateReadStatus. It changes the read
     * status of the messages identified in the body, not a message type, so keep the path in mind
     * when renaming.
     */
    @POST("smartcity/userMessage/updateReadStatus")
    Observable<BaseResponse<BaseResponseEntity>> updateMessageType(@Body RequestBody body);

    /**
     * The method name says NewsId while the path is deleteMessageById; the body must identify one
     * message in the form that path expects. deleteByNewsTypeId, which follows, removes by type
     * instead.
     */
    @POST("smartcity/userMessage/deleteMessageById")
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsId(@Body RequestBody body);

    /**
     * The type-scoped counterpart of deleteByNewsId; it posts to deleteMessageByType. Both return
     * only BaseResponseEntity, so the caller learns nothing about how many messages were removed.
     */
    @POST("smartcity/userMessage/deleteMessageByType")
    Observable<BaseResponse<BaseResponseEntity>> deleteByNewsTypeId(@Body RequestBody body);

    /**
     * The names cross over. This method, getUnReadMessageCount, calls getMessageTypeCountByTypeId
     * and returns a count for one type as a String. getUnReadMessage calls getUnreadMessageCount
     * for the total. Pick the method by its path.
     */
    @POST("smartcity/userMessage/getMessageTypeCountByTypeId")
    Observable<BaseResponse<String>> getUnReadMessageCount(@Body RequestBody body);

    /**
     * 添加新设备
     */
    @POST("smartcityuser/auth/addNewDevice")
    Observable<BaseResponse<BaseResponseEntity>> addNewDevices(@Body RequestBody body);


    /*ocr************************************************************************************************************************************************************/
    @Multipart
    @POST("smartcityocr/ocr/idCard")
    Observable<BaseResponse<IDCardResponseEntity>> idenfIDCard(@Part("body") RequestBody body, @Part List<MultipartBody.Part> files);

    @Multipart
    @POST("smartcityocr/ocr/bankCard")
    Observable<BaseResponse<UnionCardResponseEntity>> idenfUnionCard(@Part("body") RequestBody body, @Part List<MultipartBody.Part> files);

    /*注册页********************************************************************************************************************************************************************/
    @POST("smartcity/DFNSHBank/getToken")
    Observable<BaseResponse<String>> getDFBankToken(@Body RequestBody body);

    /**
     * 注册页 -南京银行
     */
    @POST("smartcity/njBank/njStr")
    Observable<BaseResponse<NanJingBankResponseEntity>> getNanjingBankSign(@Body RequestBody body);

    /**
     * 首页
     ***************************************************************************************************************************************************************************/

    /**
     * 首页 底部菜单
     */
    @POST("smartcity/menu/bottom")
    Observable<BaseResponse<List<BottomMenuResponseEntity>>> getBottomMenu(@Body RequestBody body);


    /**
     * 公告通知 首页 更多信息（公告通知） 表单信息
     */
    @POST("smartcitycontent/infor/getInfoClassTree")
    Observable<BaseResponse<List<InfoTypeResponseEntity>>> getInfoType(@Body RequestBody body);

    /**
     * Fetches the InfoListResponseEntity for the class code in the body. The codes come from the
     * tree that getInfoType returns under the same smartcitycontent/infor prefix. Note that
     * getInfo uses smartcity/infor instead, so the two info groups have different service
     * prefixes.
     */
    @POST("smartcitycontent/infor/getInfoByClassCode")
    Observable<BaseResponse<InfoListResponseEntity>> getInfoList(@Body RequestBody body);


    /**
     * 首页 头部菜单 顶部菜单
     */
    @POST("smartcity/menu/interactive")
    Observable<BaseResponse<List<InteractiveResponseEntity>>> getInteractiveMenu(@Body RequestBody body);

    /**
     * 常用列表
     */
    @POST("smartcity/app/getLikeApp")
    Observable<BaseResponse<AppMenuResponseEntity>> getHomeLikeApp(@Body RequestBody body);

    /**
     * 查询移动应用
     */
    @POST("smartcity/app/searchApp")
    Observable<BaseResponse<AppSearchResponseEntity>> appSearch(@Body RequestBody body);

    /**
     * 查询智能应用
     */
    @POST("smartcity/app/searchApIntellect")
    Observable<BaseResponse<AppSearchResponseEntity>> appSearchAll(@Body RequestBody body);

    /**
     * 查询分类应用
     */
    @POST("smartcity/app/searchAppByDepartment")
    Observable<BaseResponse<List<AppBean>>> appSearchByDepartment(@Body RequestBody body);

    /**
     * 热门关键字
     */
    @POST("smartcity/app/getSearchWords")
    Observable<BaseResponse<HotSearchResponseEntity>> appSearchHot(@Body RequestBody body);

    /**
     * 全部列表
     */
    @GET
    Observable<BaseResponse<AppMenuResponseEntity>> getHomeGeneral();


    /**
     * 获取应用菜单列表
     */
    @POST("smartcity/app/getAppMenu")
    Observable<BaseResponse<AppMenuResponseEntity>> getHomeMenu(@Body RequestBody body);

    /**
     * 获取H5应用地址
     */
    @POST("smartcity/thirdPartyApp/getUrl")
    Observable<BaseResponse<H5AppUrlResponseEntity>> getH5AppUrl(@Body RequestBody body);

    /**
     * 我的已办
     */
    @POST("smartcity/thirdPartyApp/myDone")
    Observable<BaseResponse<UserDoneResponseEntiy>> getUserDone(@Body RequestBody body);

    /**
     * 我的订单
     */
    @POST("smartcity/thirdPartyApp/myOrder")
    Observable<BaseResponse<UserOrderResponseEntiy>> getUserOder(@Body RequestBody body);

    /**
     * 我的待办
     */
    @POST("smartcity/thirdPartyApp/myUndo")
    Observable<BaseResponse<UserUndoResponseEntiy>> getUserUndo(@Body RequestBody body);

    /**
     * Posts to smartcity/weChatRefer/getRefer and returns a RefererResponseEntity. It takes only
     * the caller-built body, like the other home-page lookups around it.
     */
    @POST("smartcity/weChatRefer/getRefer")
    Observable<BaseResponse<RefererResponseEntity>> getReferer(@Body RequestBody body);

    /**
     * 首页 排序
     */
    @POST("smartcity/appSort/appsort")
    Observable<BaseResponse<AppsortResponseEntity>> getAppSort(@Body RequestBody body);


    /**
     * 需求库/找帮手
     */

    @POST("commonSearch/request/add")
    Observable<BaseResponse<DemandAddResponseEntity>> requestAdd(@Body RequestBody body);

    /**
     * Returns a List of DemandListResponseEntity from commonSearch/request/query, the same prefix
     * as requestAdd. requestDetail, which follows, uses the smartcitythirdapp prefix, so all three
     * must still resolve against the same Retrofit base URL to work together.
     */
    @POST("commonSearch/request/query")
    Observable<BaseResponse<List<DemandListResponseEntity>>> requestList(@Body RequestBody body);

    /**
     * Returns one DemandDetailResponseEntity for the item identified in the body. Its
     * smartcitythirdapp prefix differs from the commonSearch prefix of requestAdd and requestList.
     */
    @POST("smartcitythirdapp/request/detail")
    Observable<BaseResponse<DemandDetailResponseEntity>> requestDetail(@Body RequestBody body);


    /*人脸识别 *****1******************************************************************************************************************************************/
    @POST("smartcityuser/tefp/realPersonAuth")
    Observable<BaseResponse<String>> getTEFPResult(@Body RequestBody body);

    /**
     * Shares the last path segment realPersonAuth with getTEFPResult, but lives under
     * smartcityuser/face and returns RegisterAlipayInitResponseEntity instead of a String. A
     * change to one endpoint does not carry over to the other.
     */
    @POST("smartcityuser/face/realPersonAuth")
    Observable<BaseResponse<RegisterAlipayInitResponseEntity>> registerAlipayInit(@Body RequestBody body);

    /**
     * Posts to getRealPersonAuth under the same smartcityuser/face prefix as the init call above
     * and parses the reply as RegisterAlipayResultResponseEntity. The body the caller builds
     * decides which result is returned.
     */
    @POST("smartcityuser/face/getRealPersonAuth")
    Observable<BaseResponse<RegisterAlipayResultResponseEntity>> registerAlipayResult(@Body RequestBody body);

    /*人脸识别  *****2******************************************************************************************************************************************/

    @POST("smartcityuser/face/getFaceRecognizeUrl")
    Observable<BaseResponse<FaceRecognizedResponseEntity>> checkFaceReognize(@Body RequestBody body);

    /**
     * Submits a face-recognition result to insertFaceRecognizeResult and gets back only a
     * BaseResponseEntity. The method name is spelled Reognize while the path is spelled Recognize,
     * so search for both when tracing calls.
     */
    @POST("smartcityuser/face/insertFaceRecognizeResult")
    Observable<BaseResponse<BaseResponseEntity>> insertFaceReognize(@Body RequestBody body);

    /**
     * Posts to faceRecognizeValidate and parses the reply as SocialfaceValidateResponseEntity,
     * which is a typed payload, unlike the insert and certify-result calls beside it. The method
     * name again uses the Reognize spelling.
     */
    @POST("smartcityuser/face/faceRecognizeValidate")
    Observable<BaseResponse<SocialfaceValidateResponseEntity>> faceReognizeValidate(@Body RequestBody body);

    /**
     * Posts to faceRecognizeCertifyResult under smartcityuser/face. registerSocialResult uses the
     * same last segment under smartcityuser/regCertify, so choose between the two by prefix.
     */
    @POST("smartcityuser/face/faceRecognizeCertifyResult")
    Observable<BaseResponse<BaseResponseEntity>> faceRecognizeCertifyResult(@Body RequestBody body);

    /*人脸识别 注册页  *****3******************************************************************************************************************************************/


    @POST("smartcityuser/faceCertify/certifyCmcc")
    Observable<BaseResponse<String>> faceCertifyCmcc(@Body RequestBody body);

    /**
     * The method name says register certify, while the path is faceCertify/registerInitCmcc. It
     * returns a FaceCertifyRegCmccResponseEntity. faceCertifyCmcc, just above, uses the same
     * faceCertify prefix and returns a bare String.
     */
    @POST("smartcityuser/faceCertify/registerInitCmcc")
    Observable<BaseResponse<FaceCertifyRegCmccResponseEntity>> registerCertifyCmcc(@Body RequestBody body);


    /**
     * Uses the same last segment as registerCertifyCmcc, but under smartcityuser/regCertify, and
     * parses RegisterCmccInitResponseEntity. The two are separate endpoints with separate reply
     * types.
     */
    @POST("smartcityuser/regCertify/registerInitCmcc")
    Observable<BaseResponse<RegisterCmccInitResponseEntity>> registerCmccInit(@Body RequestBody body);

    /**
     * Posts to regCertify/certifyCmcc and emits a BaseResponse<String>, the same shape as
     * faceCertifyCmcc under the faceCertify prefix. Callers get a plain String payload rather than
     * an entity.
     */
    @POST("smartcityuser/regCertify/certifyCmcc")
    Observable<BaseResponse<String>> registerCmccResult(@Body RequestBody body);

    /**
     * Has the same last segment as certifyBankCard, but under regCertify instead of
     * smartcityuser/certify. Both return only a BaseResponseEntity.
     */
    @POST("smartcityuser/regCertify/certifyUnionBank")
    Observable<BaseResponse<BaseResponseEntity>> registerBankResult(@Body RequestBody body);

    /**
     * Posts to regCertify/getFaceRecognizeUrl and returns RegisterSocialInitResponseEntity.
     * checkFaceReognize calls the same last segment under smartcityuser/face and gets a
     * FaceRecognizedResponseEntity, so the two replies are parsed differently.
     */
    @POST("smartcityuser/regCertify/getFaceRecognizeUrl")
    Observable<BaseResponse<RegisterSocialInitResponseEntity>> registerSocialInit(@Body RequestBody body);

    /**
     * The regCertify counterpart of faceRecognizeCertifyResult. It has the same last segment and
     * the same BaseResponseEntity reply type, but a different service prefix.
     */
    @POST("smartcityuser/regCertify/faceRecognizeCertifyResult")
    Observable<BaseResponse<BaseResponseEntity>> registerSocialResult(@Body RequestBody body);

    /*社保  *****3******************************************************************************************************************************************/

    @POST("smartcity/getPersonGjjBalance")
    Observable<BaseResponse<SocSecFundResponseEntiy>> getSocSecFund(@Body RequestBody body);

    /**
     * Has the same signature and last path segments as getCardUrl, but under a separate service
     * prefix rather than smartcity/card. It returns an AppBean in the same way, so the same result
     * handling fits both.
     */
    @POST("ziguang-smartcity-thirdapp-socialinsurance/card/getCardUrl")
    Observable<BaseResponse<AppBean>> getSocialCardUrl(@Body RequestBody body);

    /**
     * Mirrors updateCardCallback under the separate service prefix and parses the same
     * CardCallbackResponseEntity, so that entity must fit the replies of both services.
     */
    @POST("ziguang-smartcity-thirdapp-socialinsurance/card/uploadCallback")
    Observable<BaseResponse<CardCallbackResponseEntity>> updateSocialCardCallback(@Body RequestBody body);

    /*警民互动******************************************************************************************************************************************************/

    @POST("smartcity/govFeedback/addGovFeedback")
    Observable<BaseResponse<BaseResponseEntity>> addGovFeedback(@Body RequestBody body);

    /**
     * Deletes one feedback record through deleteGovFeedbackById; the body must carry the
     * identifier. Only a BaseResponseEntity comes back.
     */
    @POST("smartcity/govFeedback/deleteGovFeedbackById")
    Observable<BaseResponse<BaseResponseEntity>> deleteGovFeedback(@Body RequestBody body);

    /**
     * Updates a feedback record that was created with addGovFeedback. Like the add and delete
     * calls, it returns only a BaseResponseEntity, so the current record has to be fetched again
     * with getGovFeedback.
     */
    @POST("smartcity/govFeedback/updateGovFeedback")
    Observable<BaseResponse<BaseResponseEntity>> updateGovFeedback(@Body RequestBody body);

    /**
     * The only call in the govFeedback group that returns data. It parses a single
     * GovFeedbackResponseEntity, not a List.
     */
    @POST("smartcity/govFeedback/getGovFeedback")
    Observable<BaseResponse<GovFeedbackResponseEntity>> getGovFeedback(@Body RequestBody body);

    /**
     * Named leaveMsg, but it posts to smartcity/mesToGov/insertMessage, outside the govFeedback
     * prefix. It returns only a BaseResponseEntity.
     */
    @POST("smartcity/mesToGov/insertMessage")
    Observable<BaseResponse<BaseResponseEntity>> leaveMsg(@Body RequestBody body);


    /*拍立看********************************************************************************************************************************************************/

    /**
     * 浏览次数
     */
    @POST("smartcitysharelife/takePicAnyway/browse")
    Observable<BaseResponse<BaseResponseEntity>> browse(@Body RequestBody body);

    /**
     * 点赞
     */
    @POST("smartcitysharelife/appComment/like")
    Observable<BaseResponse<BaseResponseEntity>> doLikeList(@Body RequestBody body);

    /**
     * 删除评论
     */
    @POST("smartcitysharelife/appComment/deleteComment")
    Observable<BaseResponse<BaseResponseEntity>> deleteComment(@Body RequestBody body);

    /**
     * 删除我的发布
     */
    @POST("smartcitysharelife/takePicAnyway/delMyTakePicAnyway")
    Observable<BaseResponse<BaseResponseEntity>> delMyTakePicAnyway(@Body RequestBody body);

    /**
     * 搜索记录
     * */
    @POST("smartcitysharelife/takePicAnyway/searchRecords")
    Observable<BaseResponse<TakePicResponseEntiy>> searchRecords(@Body RequestBody body);

    /**
     * “拍立看”小程序主页数据获取
     */
    @POST("smartcitysharelife/takePicAnyway/getRecords")
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePic(@Body RequestBody body);

    /**
     * “拍立看”主页发布数据插入
     */
    @POST("smartcitysharelife/takePicAnyway/insertRecord")
    Observable<BaseResponse<TakePicResponseEntiy>> updateTakePic(@Body RequestBody body);

    /**
     * 获取我的发布帖子
     */
    @POST("smartcitysharelife/takePicAnyway/getMyRecords")
    Observable<BaseResponse<TakePicResponseEntiy>> getTakePicMine(@Body RequestBody body);

    /**分享*/
    @POST("smartcitysharelife/takePicAnyway/share")
    Observable<BaseResponse<TakePicShareResponseEntiy>> takePicDetailShare(@Body RequestBody body);

    /**
     * 获取帖子详情数据
     */
    @POST("smartcitysharelife/takePicAnyway/detail")
    Observable<BaseResponse<TakePicResponseEntiy.RowsBean>> getTakePicDetail(@Body RequestBody body);

    /**
     * 获取评论列表
     */
    @POST("smartcitysharelife/appComment/getCommentList")
    Observable<BaseResponse<AppCommentListResponseEntity>> getAppCommentList(@Body RequestBody body);

    /**
     * 获取评论详情列表
     */
    @POST("smartcitysharelife/appComment/detail")
    Observable<BaseResponse<AppCommentListResponseEntity.DataBean>> getCommentDetail(@Body RequestBody body);

    /**
     * APP 评论插入
     */
    @POST("smartcitysharelife/appComment/insertComment")
    Observable<BaseResponse<AppCommentInsertResponseEntity>> setAppCommentInfo(@Body RequestBody body);

    /**
     * 回复评论
     */
    @POST("smartcitysharelife/appComment/reply")
    Observable<BaseResponse<BaseResponseEntity>> appReplay(@Body RequestBody body);

    /**
     * 取消点赞
     */
    @POST("smartcitysharelife/appComment/cancelLike")
    Observable<BaseResponse<BaseResponseEntity>> cancelLike(@Body RequestBody body);

    /**
     * 取消评论
     */
    @POST("smartcitysharelife/appComment/cancelComment")
    Observable<BaseResponse<BaseResponseEntity>> cancelComment(@Body RequestBody body);

    /**
     * 我评论过的
     */
    @POST("smartcitysharelife/appComment/myComment")
    Observable<BaseResponse<MyCommentResponseEntity>> myComment(@Body RequestBody body);

    /**
     * 我点赞过的
     */
    @POST("smartcitysharelife/appComment/myLike")
    Observable<BaseResponse<MyLikeResponseEntity>> myLike(@Body RequestBody body);

    /**
     * APP 评论详情页展示
     */
    @POST("smartcitysharelife/appComment/appDetail")
    Observable<BaseResponse<AppCommentInfoResponseEntity>> getAppCommentInfo(@Body RequestBody body);

    /**
     * APP 回复评论列表展示
     */
    @POST("smartcitysharelife/appComment/getReplyList")
    Observable<BaseResponse<AppReplayListResponseEntity>> getAppReplayList(@Body RequestBody body);

    /**举报反馈*/
    @POST("smartcitysharelife/takePicAnyway/report")
    Observable<BaseResponse<BaseResponseEntity>> reportFeedback(@Body RequestBody body);

    /**
     * Returns a List of PropertyOwnersResponseEntity from smartcity/sixTreasury/propertyOwners. It
     * takes only the body the caller builds.
     */
    @POST("smartcity/sixTreasury/propertyOwners")
    Observable<BaseResponse<List<PropertyOwnersResponseEntity>>> getPropertyOwners(@Body RequestBody body);

    /*AI搜索********************************************************************************************************************************************************/
    @POST("smartcity/ai/dispatch")
    Observable<BaseResponse<AISearchResponseEntity>> searchAI(@Body RequestBody body);

    //首页
    @POST("smartcity/app/resetDefaultApp")
    Observable<BaseResponse<BaseResponseEntity>> resetDefaultApp(@Body RequestBody body);

    /**
     * Sets the default app through smartcity/user/setDefaultAPP. resetDefaultApp, just above, uses
     * smartcity/app instead. The path's capital letters are sent exactly as written.
     */
    @POST("smartcity/user/setDefaultAPP")
    Observable<BaseResponse<BaseResponseEntity>> setDefultApp(@Body RequestBody body);
    //账户
    @POST("smartcityuser/user/updateuser")
    Observable<BaseResponse<BaseResponseEntity>> updateUserInfo(@Body RequestBody body);
    //老人版
    @POST("smartcity/older/appsort")
    Observable<BaseResponse<AppsortResponseEntity>> getOlderAppSort(@Body RequestBody body);

    /**
     * Serves the same purpose as getHomeMenu, but under smartcity/older, and returns the same
     * AppMenuResponseEntity. It is paired with getOlderAppSort, which mirrors getAppSort, so one
     * menu parser can handle both versions.
     */
    @POST("smartcity/older/getAppMenu")
    Observable<BaseResponse<AppMenuResponseEntity>> getOlderAppMenu(@Body RequestBody body);

    /**
     * The method is named inviteCode, but it posts to smartcityuser/auth/addInviteCode and returns
     * only a BaseResponseEntity.
     */
    @POST("smartcityuser/auth/addInviteCode")
    Observable<BaseResponse<BaseResponseEntity>> inviteCode(@Body RequestBody body);

    //我的应用列表
    @POST("smartcity/mineApps")
    Observable<BaseResponse<List<MineAppsResponseEntity>>> getMineApps(@Body RequestBody body);

    /**
     * Writes the user's app list to smartcity/mineApps/update; getMineApps reads it back as a List
     * of MineAppsResponseEntity. This call returns only a BaseResponseEntity, so any list shown on
     * screen has to be fetched again.
     */
    @POST("smartcity/mineApps/update")
    Observable<BaseResponse<BaseResponseEntity>> changeMineApps(@Body RequestBody body);

}
