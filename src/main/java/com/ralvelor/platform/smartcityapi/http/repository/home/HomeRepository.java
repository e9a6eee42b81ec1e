/*
 * Declares the asynchronous data-access contract behind the home screen and its related services:
 * menus and app lists, app search, weather, information and news feeds, demands, government
 * addresses and feedback, card and bank links, and face recognition checks. Every method returns
 * an rx Observable that emits a BaseResponse around its payload, so results reach callers through
 * subscription. Most methods take one request entity, and several related calls share a request
 * type; getHomeGeneral takes none. The interface fixes no order between calls, so any sequencing,
 * such as between the face recognition steps, is left to implementations and their callers.
 */
package com.ralvelor.platform.smartcityapi.http.repository.home;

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

import java.util.List;

import rx.Observable;

/**
 * The interface fixes only each call's request and payload types, so changing a generic parameter
 * here breaks every implementation and subscriber at compile time.
 */
public interface HomeRepository {

    /**
     * getHomeMenu and getHomeLikeApp share both the BaseRequestEntity input and the
     * AppMenuResponseEntity payload, so only the method chosen tells them apart; getOlderAppMenu
     * and getHomeGeneral emit that same payload type too.
     */
    Observable<BaseResponse<AppMenuResponseEntity>> getHomeMenu(BaseRequestEntity requestEntity);

    Observable<BaseResponse<AppMenuResponseEntity>> getHomeLikeApp(BaseRequestEntity requestEntity);

    Observable<BaseResponse<ThemeAppsResponseEntity>> getAllThemeApps(BaseRequestEntity requestEntity);

    /**
     * The four search methods here all take AppSearchRequestEntity but emit different shapes.
     * appSeach and appSearchAll emit an AppSearchResponseEntity, appSearchHot emits a
     * HotSearchResponseEntity, and appSearchByDepartment emits a plain List of AppBean with no
     * wrapping entity.
     */
    Observable<BaseResponse<AppSearchResponseEntity>> appSeach(AppSearchRequestEntity requestEntity);

    Observable<BaseResponse<AppSearchResponseEntity>> appSearchAll(AppSearchRequestEntity requestEntity);

    Observable<BaseResponse<HotSearchResponseEntity>> appSearchHot(AppSearchRequestEntity requestEntity);

    Observable<BaseResponse<List<AppBean>>> appSearchByDepartment(AppSearchRequestEntity requestEntity);

    Observable<BaseResponse<AISearchResponseEntity>> searchAI(AISearchRequestEntity requestEntity);

    Observable<BaseResponse<WeatherResponseEntity>> getWeathers(WeatherRequestEntity requestEntity);

    /**
     * getAppSort and getOlderAppSort have the same request and payload types, as getHomeMenu and
     * getOlderAppMenu do, so a change to AppsortResponseEntity affects both sort paths.
     */
    Observable<BaseResponse<AppsortResponseEntity>> getAppSort(AppsortRequestEntity requestEntity);

    /**
     * setDefultApp and resetDefaultApp both emit only a BaseResponseEntity; the reset takes just
     * the base request, with no app-specific fields in its signature.
     */
    Observable<BaseResponse<BaseResponseEntity>> setDefultApp(AppDefalutRequestEntity requestEntity);

    /**
     * A single AppBean is the payload for searchAppById, getCardUrl, getSocialCardUrl and
     * scanInfo, so callers of all four can handle the result the same way.
     */
    Observable<BaseResponse<AppBean>> searchAppById(APPSearchByIdRequestEntity requestEntity);

    Observable<BaseResponse<AppMenuResponseEntity>> getOlderAppMenu(BaseRequestEntity requestEntity);

    Observable<BaseResponse<AppsortResponseEntity>> getOlderAppSort(AppsortRequestEntity requestEntity);

    /**
     * Where the payload is a List, each emitted BaseResponse carries a whole collection rather
     * than one element, so subscribers handle the list in one step.
     */
    Observable<BaseResponse<List<InfoTypeResponseEntity>>> getInfoType(BaseRequestEntity requestEntity);

    Observable<BaseResponse<InfoListResponseEntity>> getInfoList(InfoListRequestEntity requestEntity);

    Observable<BaseResponse<RefererResponseEntity>> getReferer(RefererRequestEntity requestEntity);

    Observable<BaseResponse<MournResponseEntity>> getMourn(BaseRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> updateStepNum(StepNumRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> changeMineApps(MineAppsUpdateRequestEntity requestEntity);

    /**
     * changeMineApps and getMineApps take different request types, MineAppsUpdateRequestEntity and
     * MineAppsRequestEntity, so the update and the read are built separately.
     */
    Observable<BaseResponse<List<MineAppsResponseEntity>>> getMineApps(MineAppsRequestEntity requestEntity);

    /**
     * Each of the three demand calls has its own request type; requestAdd and requestDetail emit
     * one entity, while requestList emits a list of DemandListResponseEntity.
     */
    Observable<BaseResponse<DemandAddResponseEntity>> requestAdd(DemandAddRequestEntity requestEntity);

    Observable<BaseResponse<DemandDetailResponseEntity>> requestDetail(DemandDetailRequestEntity requestEntity);

    Observable<BaseResponse<List<DemandListResponseEntity>>> requestList(DemandListRequestEntity requestEntity);

    Observable<BaseResponse<List<NewsInfoResponseEntity>>> getNewsInfo(NewsInfoRequestEntity requestEntity);

    /**
     * getGovAddressList and getGovAddressListByKey take the same GovAddressesRequestEntity and
     * emit the same list type, so the request fields alone do not pick between them.
     */
    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressList(GovAddressesRequestEntity requestEntity);

    Observable<BaseResponse<List<BottomMenuResponseEntity>>> getBottomMenu(BottomMenuRequestEntity requestEntity);

    Observable<BaseResponse<AppBean>> getCardUrl(CardURLRequestEntity requestEntity);

    /**
     * updateCardCallback and updateSocialCardCallback share both CardCallbackRequestEntity and
     * CardCallbackResponseEntity, just as getCardUrl and getSocialCardUrl share their types.
     */
    Observable<BaseResponse<CardCallbackResponseEntity>> updateCardCallback(CardCallbackRequestEntity requestEntity);

    Observable<BaseResponse<H5AppUrlResponseEntity>> getH5AppUrl(APPURLRequestEntity requestEntity);

    Observable<BaseResponse<List<InteractiveResponseEntity>>> getInteractiveMenu(BaseRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> browse(TakePicBrowseRequestEntity requestEntity);

    /**
     * The parameter type is NanJIngBankRequestEntity while the payload type is
     * NanJingBankResponseEntity; the differing capitalisation is part of the type names
     * themselves.
     */
    Observable<BaseResponse<NanJingBankResponseEntity>> getNanjingBankSign(NanJIngBankRequestEntity nanJIngBankRequestEntity);

    /**
     * getDFBankToken is the only method whose payload is a bare String rather than an entity.
     */
    Observable<BaseResponse<String>> getDFBankToken(BaseRequestEntity baseRequestEntity);

    Observable<BaseResponse<AppBean>> scanInfo(ScanInfoRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> leaveMsg(LeaveMsgRequestEntity requestEntity);

    Observable<BaseResponse<List<PropertyOwnersResponseEntity>>> getPropertyOwners(PropertyOwnersRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> resetDefaultApp(BaseRequestEntity requestEntity);

    /**
     * The four feedback calls use separate request types for get, delete, add and edit; only
     * getGovFeedback emits a payload entity, and the other three emit a bare BaseResponseEntity.
     */
    Observable<BaseResponse<GovFeedbackResponseEntity>> getGovFeedback(GovFeedbackGetRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> deleteGovFeedback(GovFeedbackDeleteRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> addGovFeedback(GovFeedbackAddRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> updateGovFeedback(GovFeedbackEditRequestEntity requestEntity);

    Observable<BaseResponse<List<GovAddressesResponseEntity>>> getGovAddressListByKey(GovAddressesRequestEntity requestEntity);

    /**
     * getHomeGeneral is the only method here with no parameter, so anything the underlying request
     * needs cannot come from the caller through this signature.
     */
    Observable<BaseResponse<AppMenuResponseEntity>> getHomeGeneral();

    Observable<BaseResponse<AppBean>> getSocialCardUrl(CardURLRequestEntity requestEntity);

    Observable<BaseResponse<SocialfaceValidateResponseEntity>> faceReognizeValidate(BaseRequestEntity baseRequestEntity);

    Observable<BaseResponse<FaceRecognizedResponseEntity>> checkFaceReognize(FaceRecognizeRequestEntity requestEntity);

    /**
     * insertFaceReognize takes FaceRecognizResultRequestEntity, while faceRecognizeCertifyResult
     * takes FaceRecognizeResultRequestEntity. These are two distinct imported types whose names
     * differ by one letter, so each call needs its own type.
     */
    Observable<BaseResponse<BaseResponseEntity>> insertFaceReognize(FaceRecognizResultRequestEntity requestEntity);

    Observable<BaseResponse<CardCallbackResponseEntity>> updateSocialCardCallback(CardCallbackRequestEntity requestEntity);

    Observable<BaseResponse<BaseResponseEntity>> faceRecognizeCertifyResult(FaceRecognizeResultRequestEntity requestEntity);
}
