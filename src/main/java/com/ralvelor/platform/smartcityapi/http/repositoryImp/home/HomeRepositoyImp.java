/*
 * Connects the HomeRepository interface to the remote open-platform API for the home screen,
 * menus, search, news, feedback, face checks, card links and demand requests. Each method except
 * getHomeGeneral takes one request entity and serializes it to JSON with the shared
 * GsonSerializerHelper, passing the parameter's declared class as the type. It wraps that JSON in
 * an OkHttp RequestBody with the inherited getRequestBody. It then hands the body to the matching
 * method on the client from getOpenPlatformApiApp and returns that client's rx Observable as is.
 * The class keeps no state, and its methods do not depend on each other, so they can be called in
 * any order.
 */
package com.ralvelor.platform.smartcityapi.http.repositoryImp.home;

import com.ralvelor.platform.base_component.serializer.GsonSerializerHelper;
import com.ralvelor.platform.smartcityapi.domain.base.BaseDataRepository;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponse;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AISearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPSearchByIdRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.APPURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppDefalutRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppSearchRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.AppsortRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.BottomMenuRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardCallbackRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.CardURLRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandDetailRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.DemandListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.FaceRecognizeResultRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovAddressesRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackAddRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackDeleteRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackEditRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.GovFeedbackGetRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.InfoListRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.LeaveMsgRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.MineAppsUpdateRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NanJIngBankRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.NewsInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.PropertyOwnersRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.RefererRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.ScanInfoRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.StepNumRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.TakePicBrowseRequestEntity;
import com.ralvelor.platform.smartcityapi.domain.requestEntity.home.WeatherRequestEntity;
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
import com.ralvelor.platform.smartcityapi.http.repository.home.HomeRepository;

import java.util.List;

import okhttp3.RequestBody;

import rx.Observable;

/**
 * Declares no fields. Every method relies on two inherited helpers from BaseDataRepository:
 * getRequestBody turns a JSON string into a RequestBody, and getOpenPlatformApiApp supplies the
 * API client. Changing either helper in the base class therefore changes the request path of every
 * method here at once.
 */
public class HomeRepositoyImp extends BaseDataRepository implements HomeRepository{


    /**
     * 获取首页动态推送菜单
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<AppMenuResponseEntity>> getHomeMenu(BaseRequestEntity entity) {
        // Serializing the entity and building the body both happen as soon as this method is
        // called, not when the returned Observable is subscribed. An exception thrown while
        // serializing therefore reaches the caller directly instead of arriving through the
        // stream's error callback.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity, BaseRequestEntity.class));
        // The client's Observable is returned unchanged. No retry, mapping, threading or error
        // handling is added here, so subscribers must choose schedulers and handle failures
        // themselves, and the same holds for every method below.
        return getOpenPlatformApiApp().getHomeMenu(body);
    }

    /**
     * 获取首页默认页面列表
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<AppMenuResponseEntity>> getHomeGeneral() {
        // Builds no request body and accepts no entity, so this is the only call in the class that
        // sends nothing from the caller. It still yields the same AppMenuResponseEntity type as
        // getHomeMenu and getHomeLikeApp, so one menu parser can handle all three.
        return getOpenPlatformApiApp().getHomeGeneral();
    }

    /**
     * 获取首页猜你喜欢推送菜单
     *
     * @return
     */
    @Override
    public Observable<BaseResponse<AppMenuResponseEntity>> getHomeLikeApp(BaseRequestEntity entity) {
        // Same two steps as getHomeMenu with the same BaseRequestEntity type. The two calls differ
        // only in which client method receives the body.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(entity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().getHomeLikeApp(body);
    }

    @Override
    public Observable<BaseResponse<RefererResponseEntity>> getReferer(RefererRequestEntity refererRequestEntity) {
        // The class handed to the serializer is always the method's declared parameter type, here
        // RefererRequestEntity. Every method in this class keeps that pairing, and changing a
        // parameter type means changing the class literal on the same line.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(refererRequestEntity, RefererRequestEntity.class));
        return getOpenPlatformApiApp().getReferer(body);
    }

    /**
     * 应用排序
     *
     * @param appsortRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<AppsortResponseEntity>> getAppSort(AppsortRequestEntity appsortRequestEntity) {
        // AppsortRequestEntity and AppsortResponseEntity are also used by getOlderAppSort at the
        // bottom of the class. A field added to either entity therefore changes the JSON or the
        // parsing for both sort calls.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appsortRequestEntity, AppsortRequestEntity.class));
        return getOpenPlatformApiApp().getAppSort(body);
    }

    /**
     * 获取政务中心地址列表
     *
     * @param govAddressesRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressList(GovAddressesRequestEntity govAddressesRequestEntity) {
        // This method and getGovAddressListByKey build byte-for-byte the same kind of body from
        // the same entity type and return the same list type. Only the client method called below
        // tells them apart.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(govAddressesRequestEntity, GovAddressesRequestEntity.class));
        return getOpenPlatformApiApp().getGovAddressList(body);
    }

    /**
     * 根据areaid 获取政务中心地址列表
     *
     * @param govAddressesRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressListByKey(GovAddressesRequestEntity govAddressesRequestEntity) {
        // Shares GovAddressesRequestEntity with getGovAddressList, so the caller must fill in
        // whatever the key-based call needs on the same entity class. The body is built
        // identically either way.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(govAddressesRequestEntity, GovAddressesRequestEntity.class));
        return getOpenPlatformApiApp().getGovAddressListByKey(body);
    }

    /**
     * 获取天气情况
     *
     * @param weatherRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<WeatherResponseEntity>> getWeathers(WeatherRequestEntity weatherRequestEntity) {
        // The result is a single WeatherResponseEntity inside BaseResponse rather than a list,
        // unlike the address and menu calls around it.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(weatherRequestEntity, WeatherRequestEntity.class));
        return getOpenPlatformApiApp().getWeathers(body);
    }

    /**
     * 业主拨打电话留言
     *
     * @param leaveMsgRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> leaveMsg(LeaveMsgRequestEntity leaveMsgRequestEntity) {
        // Declares only the generic BaseResponseEntity as its payload. The same is true of
        // updateStepNum, changeMineApps, the feedback add, edit and delete calls, setDefultApp and
        // several face and reset calls, so none of them defines a call-specific result type.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(leaveMsgRequestEntity, LeaveMsgRequestEntity.class));
        return getOpenPlatformApiApp().leaveMsg(body);
    }
    /**
     * @param stepNumRequestEntity 运动步数
     * @return
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateStepNum(StepNumRequestEntity stepNumRequestEntity) {
        // The step count travels inside StepNumRequestEntity. No value is checked or clamped here;
        // whatever the entity holds is serialized and sent as is.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(stepNumRequestEntity, StepNumRequestEntity.class));
        return getOpenPlatformApiApp().updateStepNum(body);
    }

    @Override
    public Observable<BaseResponse<AppSearchResponseEntity>> appSeach(AppSearchRequestEntity appSearchRequestEntity) {
        // The interface method is named appSeach, but the client method it forwards to is
        // appSearch. Renaming either one requires updating this line, because the two names are
        // not derived from each other.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appSearchRequestEntity, AppSearchRequestEntity.class));
        return getOpenPlatformApiApp().appSearch(body);
    }

    @Override
    public Observable<BaseResponse<AppSearchResponseEntity>> appSearchAll(AppSearchRequestEntity appSearchRequestEntity) {
        // Takes the same AppSearchRequestEntity and returns the same AppSearchResponseEntity as
        // appSeach, so the request JSON for the two calls has the same shape.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appSearchRequestEntity, AppSearchRequestEntity.class));
        return getOpenPlatformApiApp().appSearchAll(body);
    }

    @Override
    public Observable<BaseResponse<List<AppBean>>> appSearchByDepartment(AppSearchRequestEntity appSearchRequestEntity) {
        // Unlike the other search calls, the payload here is a bare List of AppBean rather than a
        // wrapper entity. Callers read the apps directly from BaseResponse.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appSearchRequestEntity, AppSearchRequestEntity.class));
        return getOpenPlatformApiApp().appSearchByDepartment(body);
    }

    @Override
    public Observable<BaseResponse<HotSearchResponseEntity>> appSearchHot(AppSearchRequestEntity appSearchRequestEntity) {
        // This is the fourth method to reuse AppSearchRequestEntity, yet it returns
        // HotSearchResponseEntity. One request shape therefore serves four endpoints with three
        // different result types.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appSearchRequestEntity, AppSearchRequestEntity.class));
        return getOpenPlatformApiApp().appSearchHot(body);
    }

    /**
     * 根据房屋ID 获取房屋业主信息
     *
     * @param propertyOwnersRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<PropertyOwnersResponseEntity>>> getPropertyOwners(PropertyOwnersRequestEntity propertyOwnersRequestEntity) {
        // Returns a list of owners inside BaseResponse, so the caller must be ready for a list
        // that may hold several entries or none.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(propertyOwnersRequestEntity, PropertyOwnersRequestEntity.class));
        return getOpenPlatformApiApp().getPropertyOwners(body);
    }

    /**
     * 获取个人中心我的应用列表
     *
     * @param mineAppsRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<MineAppsResponseEntity>>> getMineApps(MineAppsRequestEntity mineAppsRequestEntity) {
        // Reading the app list uses MineAppsRequestEntity, while saving it in changeMineApps uses
        // the separate MineAppsUpdateRequestEntity. Changing one entity does not affect the JSON
        // of the other call.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(mineAppsRequestEntity, MineAppsRequestEntity.class));
        return getOpenPlatformApiApp().getMineApps(body);
    }

    /**
     * 个人中心我的应用保存
     *
     * @param mineAppsUpdateRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> changeMineApps(MineAppsUpdateRequestEntity mineAppsUpdateRequestEntity) {
        // The saved result carries only a BaseResponseEntity, so no updated list comes back. A
        // caller that needs the new list would have to call getMineApps again.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(mineAppsUpdateRequestEntity, MineAppsUpdateRequestEntity.class));
        return getOpenPlatformApiApp().changeMineApps(body);
    }

    /**
     * AI用户语音搜索目标
     *
     * @param aiSearchRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<AISearchResponseEntity>> searchAI(AISearchRequestEntity aiSearchRequestEntity) {
        // The search target is sent as JSON from AISearchRequestEntity, and AISearchResponseEntity
        // is returned. Nothing is interpreted locally.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(aiSearchRequestEntity, AISearchRequestEntity.class));
        return getOpenPlatformApiApp().searchAI(body);
    }

    /**
     * 获取底部“我”的菜单
     *
     * @param bottomMenuRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<BottomMenuResponseEntity>>> getBottomMenu(BottomMenuRequestEntity bottomMenuRequestEntity) {
        // Uses its own BottomMenuRequestEntity, while the service menu below makes do with the
        // plain BaseRequestEntity. The two bottom menus therefore send differently shaped bodies.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(bottomMenuRequestEntity, BottomMenuRequestEntity.class));
        return getOpenPlatformApiApp().getBottomMenu(body);
    }

    /**
     * 获取底部“服务”的菜单
     *
     * @param baseRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<InteractiveResponseEntity>>> getInteractiveMenu(BaseRequestEntity baseRequestEntity) {
        // Only the base entity is sent, and the result is a list of InteractiveResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().getInteractiveMenu(body);
    }

    /**
     * 获取新闻资讯菜单
     *
     * @param newsInfoRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<NewsInfoResponseEntity>>> getNewsInfo(NewsInfoRequestEntity newsInfoRequestEntity) {
        // The interface method is getNewsInfo, but the client method called is getInfo. A search
        // for matching names will not link the two.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(newsInfoRequestEntity, NewsInfoRequestEntity.class));
        return getOpenPlatformApiApp().getInfo(body);
    }

    /**
     * 获取资讯分类
     *
     * @param baseRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<List<InfoTypeResponseEntity>>> getInfoType(BaseRequestEntity baseRequestEntity) {
        // Sends only the base entity and returns a list of InfoTypeResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().getInfoType(body);
    }

    /**
     * 获取资讯列表
     *
     * @param infoListRequestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<InfoListResponseEntity>> getInfoList(InfoListRequestEntity infoListRequestEntity) {
        // Returns a single InfoListResponseEntity rather than a raw list, unlike getInfoType above
        // it, so any list inside is reached through that entity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(infoListRequestEntity, InfoListRequestEntity.class));
        return getOpenPlatformApiApp().getInfoList(body);
    }

    /**
     * 获取服务评价内容
     *
     * @param requestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<GovFeedbackResponseEntity>> getGovFeedback(GovFeedbackGetRequestEntity requestEntity) {
        // Each of the four feedback calls has its own request entity class: Get, Add, Edit and
        // Delete. Only this read call returns a GovFeedbackResponseEntity; the other three return
        // BaseResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackGetRequestEntity.class));
        return getOpenPlatformApiApp().getGovFeedback(body);
    }

    /**
     * 提交服务评价内容
     *
     * @param requestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> addGovFeedback(GovFeedbackAddRequestEntity requestEntity) {
        // Built the same way as the read call, but with GovFeedbackAddRequestEntity as both the
        // parameter and the serializer type.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackAddRequestEntity.class));
        return getOpenPlatformApiApp().addGovFeedback(body);
    }

    /**
     * 修改服务评价内容
     *
     * @param requestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> updateGovFeedback(GovFeedbackEditRequestEntity requestEntity) {
        // Pairs GovFeedbackEditRequestEntity with the client's updateGovFeedback method.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackEditRequestEntity.class));
        return getOpenPlatformApiApp().updateGovFeedback(body);
    }

    /**
     * 删除服务评价内容
     *
     * @param requestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> deleteGovFeedback(GovFeedbackDeleteRequestEntity requestEntity) {
        // Pairs GovFeedbackDeleteRequestEntity with deleteGovFeedback. As with the other calls,
        // the body is built before the Observable is returned.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, GovFeedbackDeleteRequestEntity.class));
        return getOpenPlatformApiApp().deleteGovFeedback(body);
    }

    /**
     * 设置默认页面
     *
     * @param requestEntity
     * @return
     */
    @Override
    public Observable<BaseResponse<BaseResponseEntity>> setDefultApp(AppDefalutRequestEntity requestEntity) {
        // Setting the default takes AppDefalutRequestEntity, while resetDefaultApp further down
        // sends only a BaseRequestEntity. The reset call does not need any of the fields this
        // entity adds.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, AppDefalutRequestEntity.class));
        return getOpenPlatformApiApp().setDefultApp(body);
    }

    @Override
    public Observable<BaseResponse<H5AppUrlResponseEntity>> getH5AppUrl(APPURLRequestEntity appurlRequestEntity) {
        // The request is an APPURLRequestEntity and the reply is an H5AppUrlResponseEntity. The
        // class only forwards the URL request; it does not build or check any URL itself.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appurlRequestEntity, APPURLRequestEntity.class));
        return getOpenPlatformApiApp().getH5AppUrl(body);
    }

    @Override
    public Observable<BaseResponse<NanJingBankResponseEntity>> getNanjingBankSign(NanJIngBankRequestEntity nanJIngBankRequestEntity) {
        // Serializes the signing request with its own request entity class and returns the
        // client's typed response unchanged.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(nanJIngBankRequestEntity, NanJIngBankRequestEntity.class));
        return getOpenPlatformApiApp().getNanjingBankSign(body);
    }

    @Override
    public Observable<BaseResponse<FaceRecognizedResponseEntity>> checkFaceReognize(FaceRecognizeRequestEntity faceRecognizeRequestEntity) {
        // The check returns a FaceRecognizedResponseEntity, while faceRecognizeCertifyResult and
        // insertFaceReognize below return only BaseResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(faceRecognizeRequestEntity, FaceRecognizeRequestEntity.class));
        return getOpenPlatformApiApp().checkFaceReognize(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> faceRecognizeCertifyResult(FaceRecognizeResultRequestEntity faceRecognizeResultRequestEntity) {
        // FaceRecognizeResultRequestEntity here and FaceRecognizResultRequestEntity in
        // insertFaceReognize are two distinct imported classes with nearly identical names.
        // Swapping them would send a differently shaped body.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(faceRecognizeResultRequestEntity, FaceRecognizeResultRequestEntity.class));
        return getOpenPlatformApiApp().faceRecognizeCertifyResult(body);
    }

    @Override
    public Observable<BaseResponse<SocialfaceValidateResponseEntity>> faceReognizeValidate(BaseRequestEntity baseRequestEntity) {
        // The validation call sends only the base entity and returns a
        // SocialfaceValidateResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().faceReognizeValidate(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> insertFaceReognize(FaceRecognizResultRequestEntity faceRecognizResultEntity) {
        // The parameter and the class literal both use FaceRecognizResultRequestEntity, so the
        // JSON follows that class rather than the similarly named one used above.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(faceRecognizResultEntity, FaceRecognizResultRequestEntity.class));
        return getOpenPlatformApiApp().insertFaceReognize(body);
    }

    @Override
    public Observable<BaseResponse<AppBean>> getCardUrl(CardURLRequestEntity cardURLRequestEntity) {
        // This method and getSocialCardUrl take the same CardURLRequestEntity and both return an
        // AppBean. Only the client method differs.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(cardURLRequestEntity, CardURLRequestEntity.class));
        return getOpenPlatformApiApp().getCardUrl(body);
    }

    @Override
    public Observable<BaseResponse<CardCallbackResponseEntity>> updateCardCallback(CardCallbackRequestEntity cardCallbackRequestEntity) {
        // This callback and updateSocialCardCallback share CardCallbackRequestEntity and
        // CardCallbackResponseEntity. A change to either entity affects both card flows.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(cardCallbackRequestEntity, CardCallbackRequestEntity.class));
        return getOpenPlatformApiApp().updateCardCallback(body);
    }

    @Override
    public Observable<BaseResponse<AppBean>> getSocialCardUrl(CardURLRequestEntity cardURLRequestEntity) {
        // Same body construction as getCardUrl; the result is again an AppBean.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(cardURLRequestEntity, CardURLRequestEntity.class));
        return getOpenPlatformApiApp().getSocialCardUrl(body);
    }

    @Override
    public Observable<BaseResponse<CardCallbackResponseEntity>> updateSocialCardCallback(CardCallbackRequestEntity cardCallbackRequestEntity) {
        // Same entity types as updateCardCallback, sent to the client's social-card callback
        // method.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(cardCallbackRequestEntity, CardCallbackRequestEntity.class));
        return getOpenPlatformApiApp().updateSocialCardCallback(body);
    }

    @Override
    public Observable<BaseResponse<String>> getDFBankToken(BaseRequestEntity baseRequestEntity) {
        // The payload type is a plain String, so the token arrives as raw text inside BaseResponse
        // with no wrapper entity to parse.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().getDFBankToken(body);
    }

    @Override
    public Observable<BaseResponse<DemandAddResponseEntity>> requestAdd(DemandAddRequestEntity demandAddRequestEntity) {
        // Adding a demand returns a DemandAddResponseEntity rather than the generic
        // BaseResponseEntity used by most other write calls here.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(demandAddRequestEntity, DemandAddRequestEntity.class));
        return getOpenPlatformApiApp().requestAdd(body);
    }

    @Override
    public Observable<BaseResponse<List<DemandListResponseEntity>>> requestList(DemandListRequestEntity demandListRequestEntity) {
        // Returns a list of DemandListResponseEntity. Any paging or filtering values must already
        // be set on the request entity by the caller.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(demandListRequestEntity, DemandListRequestEntity.class));
        return getOpenPlatformApiApp().requestList(body);
    }

    @Override
    public Observable<BaseResponse<DemandDetailResponseEntity>> requestDetail(DemandDetailRequestEntity demandDetailRequestEntity) {
        // Detail lookups use their own DemandDetailRequestEntity, and the reply is a single
        // DemandDetailResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(demandDetailRequestEntity, DemandDetailRequestEntity.class));
        return getOpenPlatformApiApp().requestDetail(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> browse(TakePicBrowseRequestEntity requestEntity) {
        // Sends TakePicBrowseRequestEntity and returns only a BaseResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(requestEntity, TakePicBrowseRequestEntity.class));
        return getOpenPlatformApiApp().browse(body);
    }


    @Override
    public Observable<BaseResponse<AppBean>> searchAppById(APPSearchByIdRequestEntity appSearchByIdRequestEntity) {
        // Looking up an app by id returns one AppBean, the same type that the card URL calls and
        // scanInfo produce.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appSearchByIdRequestEntity, APPSearchByIdRequestEntity.class));
        return getOpenPlatformApiApp().searchAppById(body);
    }

    @Override
    public Observable<BaseResponse<AppBean>> scanInfo(ScanInfoRequestEntity scanInfoRequestEntity) {
        // A scan result is sent as ScanInfoRequestEntity, and the server's reply is read as an
        // AppBean, so a caller can handle it like any other app entry.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(scanInfoRequestEntity, ScanInfoRequestEntity.class));
        return getOpenPlatformApiApp().scanInfo(body);
    }

    @Override
    public Observable<BaseResponse<MournResponseEntity>> getMourn(BaseRequestEntity baseRequestEntity) {
        // Sends only the base entity and returns a MournResponseEntity.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().getMourn(body);
    }

    @Override
    public Observable<BaseResponse<BaseResponseEntity>> resetDefaultApp(BaseRequestEntity baseRequestEntity) {
        // Sends only the base entity and returns a generic BaseResponseEntity, unlike
        // setDefultApp, which needs its own request type.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().resetDefaultApp(body);
    }

    @Override
    public Observable<BaseResponse<ThemeAppsResponseEntity>> getAllThemeApps(BaseRequestEntity baseRequestEntity) {
        // Returns one ThemeAppsResponseEntity built from a plain base-entity request.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().getAllThemeApps(body);
    }

    @Override
    public Observable<BaseResponse<AppMenuResponseEntity>> getOlderAppMenu(BaseRequestEntity baseRequestEntity) {
        // Uses the same request and response types as getHomeMenu, AppMenuResponseEntity included.
        // Only the client method differs, so the same menu handling applies to both.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(baseRequestEntity, BaseRequestEntity.class));
        return getOpenPlatformApiApp().getOlderAppMenu(body);
    }

    @Override
    public Observable<BaseResponse<AppsortResponseEntity>> getOlderAppSort(AppsortRequestEntity appsortRequestEntity) {
        // Mirrors getAppSort with identical entity types, sending the body to the client's
        // getOlderAppSort method instead.
        RequestBody body = getRequestBody(GsonSerializerHelper.getInstance().serialize(appsortRequestEntity, AppsortRequestEntity.class));
        return getOpenPlatformApiApp().getOlderAppSort(body);
    }

}
