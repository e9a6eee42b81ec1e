/*
 * Holds the constants shared by the API layer: timeouts, protocol values such as the API version,
 * sign type, charset and response codes, keys for stored preferences and extension fields, and the
 * URL fragments from which endpoint addresses are built. Every service prefix ends in a slash and
 * no endpoint path starts with one, so a prefix and a path join by plain concatenation, e.g.
 * API_BASE_URL + API_LOGIN gives "smartcity/auth/getToken". The response codes are Strings such as
 * "200" and "208", so a numeric status has to be converted before it can be compared with them.
 * Every member is a static final int or String set from a literal, so the compiler inlines the
 * values into callers, and a changed value reaches other modules only when they are recompiled.
 */
package com.ralvelor.platform.smartcityapi.domain;

public class DomainConstants {

    /**
     * The four timeouts share the value 15 but are set separately, so changing one leaves the
     * others alone; as plain ints they carry no unit, and the unit is fixed by whatever timeout
     * setter receives them.
     */
    public static final int RESPONSE_TIMEOUT_SECONDS = 15;
    //连接超时时间
    public static final int CONNECT_TIMEOUT_SECONDS = 15;

    //表示即一次读取Server数据所花费的一段时间
    public static final int READ_TIMEOUT_SECONDS = 15;
    //写入超时时间
    public static final int WRITE_TIMEOUT_SECONDS = 15;
    //http api version
    public static final String HTTP_API_VERSION = "v3.91";
    //sign type
    public static final String SIGN_TYPE = "MD5";
    //http response success flag
    public static final String API_RESPONSE_CODE_SUCCESS = "200";
    //http response need login flag
    public static final String API_RESPONSE_CODE_LOGIN = "208";
    //http charset
    public static final String HTTP_CHARSET = "UTF-8";
    // TOKEN字段
    public static final String TOKEN = "TOKEN";
    // 扩展字段
    public static final String PROGRAM_ID = "PROGRAM_ID";
    /**
     * Each of these keys, like TOKEN and PROGRAM_ID above, has a value equal to its constant's
     * name, so a key written under the string form matches exactly, upper case included. TOKEN and
     * USERINFO are also the preference keys PersonInfoUtil uses, so changing their values leaves
     * earlier stored data unreachable.
     */
    public static final String PLATFORM = "PLATFORM";
    public static final String VERSIONCODE = "VERSIONCODE";
    public static final String APPVERSION = "APPVERSION";
    public static final String DEVID = "DEVID";
    public static final String OSVERSION = "OSVERSION";
    public static final String DEVICEMODEL = "DEVICEMODEL";
    public static final String DISTINCTID = "DISTINCTID"; // 设备指纹
    //用户缓存文件名
    public static final String USERINFO = "UserInfo";

    // API_BASE_URL
    public static final String API_BASE_URL = "smartcity/";
    /**
     * Each prefix names a separate service path; which prefix an endpoint belongs under is not
     * encoded in the endpoint constant, so callers must pair each path with the right prefix.
     */
    public static final String API_BASE_URL_COMMEN = "commonSearch/";
    public static final String API_BASE_URL_COMMEN_ZW = "smartcityweather/";
    public static final String API_BASE_URL_MESSAGE = "smartcitymessage/";
    public static final String API_BASE_URL_FUNCTION = "smartcitycontent/";
    public static final String API_BASE_URL_CERTIFY = "smartcert/";
    public static final String API_BASE_URL_THIRDAPP = "smartcitythirdapp/";
    public static final String API_BASE_URL_OCR = "smartcityocr/";
    public static final String API_BASE_URL_USER = "smartcityuser/";
    public static final String API_BASE_URL_POINTS = "smartcitypoint/";
    public static final String API_BASE_URL_SHARELIFE = "smartcitysharelife/";
    /**
     * Uses hyphens, unlike the other prefixes, but is joined to paths the same way.
     */
    public static final String API_BASE_URL_SOCIAL = "ziguang-smartcity-thirdapp-socialinsurance/";
    public static final String API_END_URL = "";

    /**
     * Search and app catalogue paths, spread over the app/, infor/, stats/ and theme/ segments.
     */
    public static final String API_SEARCH = "app/searchApp";
    public static final String API_SEARCH_BY_DEP = "app/searchAppByDepartment";
    public static final String API_SEARCH_APP_BY_ID = "app/getAppById";
    public static final String API_SEARCH_ALL = "app/searchApIntellect";
    public static final String API_SEARCH_HOT = "app/getSearchWords";
    public static final String API_INFO = "infor/getInfor";
    public static final String API_INFO_TREE = "infor/getInfoClassTree";
    public static final String API_INFO_BYID = "infor/getInfoByClassCode";
    public static final String API_USE_APP = "stats/useApp";
    /**
     * Path segments are compared case-sensitively under the URI standard, so app/resetDefaultApp
     * here and user/setDefaultAPP further down are distinct and must be kept exactly as written.
     */
    public static final String API_RESETDEFAULTAPP = "app/resetDefaultApp";
    public static final String API_LIKE_APP = "app/getLikeApp";
    public static final String API_ALL_THEME_APPS = "theme/getAllThemeApp";
    public static final String API_JSGOVERMENT_LOGIN = "provinceJS/login";

    public static final String API_HOME = "app/getAppMenu";
    public static final String API_BOTTOMMENU = "menu/bottom";
    public static final String API_INTERACTIVE = "menu/interactive";
    public static final String API_MINEAPPS = "mineApps";
    public static final String API_MINEAPPS_UPDATE = "mineApps/update";
    public static final String API_CONFIG = "appConfig";
    public static final String API_APPVERSION = "appVersion";
    public static final String API_WINDOW = "appWindow";
    public static final String API_MOURN = "appSubject";
    public static final String API_WEATHER = "weather/getHtCity";
    /**
     * Equal to API_WEATHER, so which service answers a weather call depends only on the prefix it
     * is joined with. Because the two constants are equal, they cannot both be case labels in one
     * switch.
     */
    public static final String API_WEATHER_ZW = "weather/getHtCity";

    public static final String API_STEPNUM = "stepNum/stepnum";

    /**
     * Identity verification spans several path families: sms/ and certify/ here, with face/,
     * faceCertify/ and regCertify/ below, which may be served under different prefixes.
     */
    public static final String API_SMSCODECERTIFY = "sms/sendSMS";
    public static final String API_UNIONPAYCERTIFY = "certify/unionPayCardCertify";
    public static final String API_ALIPAYCERTIFY = "certify/alipayCertify";
    public static final String API_PHONENUMCERTIFY = "certify/applyCertify";
    public static final String API_CERTNOCERTIFY = "certify/certNoCertify";
    public static final String API_CERTIFY_BANK = "certify/certifyUnionBank";
    /**
     * Two OCR path families exist, apiMethod/ here and ocr/ near API_OCR_BANKCARD; they are
     * distinct strings and cannot stand in for each other.
     */
    public static final String API_CERTIDOCR = "apiMethod/certIdOCR";
    public static final String API_CREDITCARDOCR = "apiMethod/creditCardOCR";
    public static final String API_GET_SOCSECFUND = "getPersonGjjBalance";
    public static final String API_DFNSH_TOKEN = "DFNSHBank/getToken";
    public static final String API_GET_NANJINGBANK_DATA = "njBank/njStr";
    public static final String API_PROPERTYOWNERS = "sixTreasury/propertyOwners";
    public static final String API_CERTIFY_LEVEL = "user/getCertifyLevel";

    public static final String API_LEGAL_CERTIFY = "legalCertify/applyCertify";
    public static final String API_LEGAL_UNBIND = "legalCertify/unBindLegal";
    public static final String API_LEGAL_USER_INFO = "legalCertify/getLegalUserInfo";
    public static final String API_LEGAL_BUSINESS_INFO = "legalCertify/getBusinessInfo";

    public static final String API_FACE_RECOGNIZE = "face/getFaceRecognizeUrl";
    public static final String API_FACE_RECOGNIZE_RESULT = "face/insertFaceRecognizeResult";
    public static final String API_FACE_RECOGNIZE_VALIDATE = "face/faceRecognizeValidate";
    public static final String API_FACE_CERTIFY_SOCIAL = "face/faceRecognizeCertifyResult";

    public static final String API_FACE_CERTIFY_CMCC = "faceCertify/certifyCmcc";
    public static final String API_FACE_REGISTER_CERTIFY_CMCC = "faceCertify/registerInitCmcc";

    /**
     * Registration-time verification mostly uses regCertify/, but two of the register entries
     * point at face/ paths instead.
     */
    public static final String API_REGISTER_SOCIAL_URL = "regCertify/getFaceRecognizeUrl";
    public static final String API_REGISTER_SOCIAL_RESULT = "regCertify/faceRecognizeCertifyResult";
    public static final String API_REGISTER_CMCC_URL = "regCertify/registerInitCmcc";
    public static final String API_REGISTER_CMCC_RESULT = "regCertify/certifyCmcc";
    public static final String API_REGISTER_ALIPAY_URL = "face/realPersonAuth";
    public static final String API_REGISTER_ALIPAY_RESULT = "face/getRealPersonAuth";
    public static final String API_REGISTER_INDENTIFY = "regCertify/register";
    public static final String API_REGISTER_CARD = "regCertify/certifyUnionBank";

    /**
     * Lists of a user's done, undone and ordered items on the third-party app service.
     */
    public static final String API_USER_DONE = "thirdPartyApp/myDone";
    public static final String API_USER_UNDO = "thirdPartyApp/myUndo";
    public static final String API_USER_ORGER = "thirdPartyApp/myOrder";

    public static final String API_H5APPURL = "thirdPartyApp/getUrl";

    public static final String API_GETUSER = "user/getuser";
    public static final String API_UPDATEUSER = "user/updateuser";
    public static final String API_SETDEFAULTAPP = "user/setDefaultAPP";

    public static final String API_CHANGEPWD = "auth/changepwd";
    public static final String API_RESETPWD = "auth/resetpwd";

    public static final String API_FEEDBACK = "feedBack/feedback";
    public static final String API_CHECK = "sms/checkcode";
    public static final String API_USER_ISBINDING = "user/isBinding";
    public static final String API_USER_UPDATEPHONENUM = "user/updatePhoneNum";
    public static final String API_USER_UPDATENICKNAME = "user/updateNickname";

    public static final String API_CHANGEHEADERPIC = "user/changeHeaderPic";
    public static final String API_USER_VALIDCARDINFO = "user/validCardInfo";

    public static final String API_CERTIFY_TENCENT_FACEID = "tencent/getFaceId";
    public static final String API_CERTIFY_TENCENT_QUERY = "tencent/sync";
    public static final String API_CERTIFY_TEFP = "tefp/realPersonAuth";

    /**
     * Login and account paths under auth/; API_INVITE_CODE in the points group also lives under
     * auth/.
     */
    public static final String API_LOGIN = "auth/getToken";
    public static final String API_ADD_NEWDEVICE = "auth/addNewDevice";
    public static final String API_LOGIN_ALIPAY_USERID = "auth/getAliPayUserId";
    public static final String API_LOGIN_HISTORY = "auth/getLoginHistory";
    public static final String API_REGISTER = "auth/regist";
    public static final String API_LOGIN_CODE = "auth/getTokenBySmsCode";
    public static final String API_LOGIN_ONCE = "auth/loginOnce";
    public static final String API_CLOSE_ACCOUNT = "auth/closeAccount";
    public static final String API_LOGIN_THIRDCHANNEL = "auth/loginOnThirdChannel";
    public static final String API_LOGIN_THIRDCHANNEL_BIND = "auth/bindOnThirdChannel";
    /**
     * Grouped by path rather than by constant name: API_GETRECORDS, API_REPORT and
     * API_SEARCH_RECORDS also point into takePicAnyway/.
     */
    public static final String API_TAKEPICANYWAY = "takePicAnyway/insertRecord";
    public static final String API_TAKEPIC_DETAIL = "takePicAnyway/detail";
    public static final String API_TAKEPIC_BROWSE = "takePicAnyway/browse";
    public static final String API_TAKEPIC_DETAIL_SHARE = "takePicAnyway/share";
    public static final String API_GETRECORDS = "takePicAnyway/getRecords";
    public static final String API_GET_MYRECORDS = "takePicAnyway/getMyRecords";
    public static final String API_TAKEPIC_DELETE = "takePicAnyway/delMyTakePicAnyway";
    public static final String API_REPORT = "takePicAnyway/report";
    public static final String API_SEARCH_RECORDS = "takePicAnyway/searchRecords";

    public static final String API_AIDISPATHCH = "ai/dispatch";
    /**
     * Equal to API_REQUEST_ADD, while API_DETAIL_DEMAND ("request/query") and API_REQUEST_DETAIL
     * ("request/detail") differ, so the two request groups overlap only in the add path.
     */
    public static final String API_ADD_DEMAND = "request/add";
    public static final String API_DETAIL_DEMAND = "request/query";

    /**
     * Comment and like paths, all under appComment/.
     */
    public static final String API_APP_LIKE = "appComment/like";
    public static final String API_CANCEL_LIKE = "appComment/cancelLike";
    public static final String API_APP_REPLY = "appComment/reply";
    public static final String API_APPCOMMENT_INSERT = "appComment/insertComment";
    public static final String API_APPCOMMENT_DETAIL = "appComment/appDetail";
    public static final String API_COMMENT_DETAIL = "appComment/detail";
    public static final String API_CANCEL_COMMENT = "appComment/cancelComment";
    public static final String API_COMMENT_DELETE = "appComment/deleteComment";
    public static final String API_APPCOMMENT_LIST = "appComment/getCommentList";
    public static final String API_APPREPLAY_LIST = "appComment/getReplyList";
    public static final String API_MY_COMMENT = "appComment/myComment";
    public static final String API_MY_LIKE = "appComment/myLike";

    /**
     * Message list, delete and read-status paths, all under userMessage/.
     */
    public static final String API_DELETE_MESSAGE_TYPE = "userMessage/deleteMessageByType";
    public static final String API_DELETE_MESSAGEID  = "userMessage/deleteMessageById";
    public static final String API_USER_MESSAGE_LIST = "userMessage/getMessageListByType";
    public static final String API_USER_MESSAGE_TYPE_LIST = "userMessage/getMessageCountByType";

    public static final String API_USER_READ_MESSAGE = "userMessage/updateAllReadStatus";
    public static final String API_USER_UPDATE_MESSAGE = "userMessage/updateReadStatus";
    public static final String API_USER_UNREADMESSAGE = "userMessage/getUnreadMessageCount";

    /**
     * Distinct from API_USER_UNREADMESSAGE: this path counts by type id, while the other returns
     * the overall unread count.
     */
    public static final String API_USER_UNREADMESSAGE_COUNT = "userMessage/getMessageTypeCountByTypeId";
    /**
     * Paired with API_PRIVACY_STATUS below: onOff changes the switch and detail reads it back.
     */
    public static final String API_SET_PRIVACY = "recommendApplication/onOff";

    public static final String API_PRIVACY_STATUS = "recommendApplication/detail";
    /**
     * Card paths for fetching, uploading and changing card info, all under card/.
     */
    public static final String API_CARD_URL = "card/getCardUrl";
    public static final String API_CARD_CALLBACK = "card/uploadCallback";
    public static final String API_CARDLIST = "card/getCardInfo";
    public static final String API_CHANGECARD_INFO = "card/updateCardInfoStatus";
    public static final String API_ATTACHUPLOAD = "file/attachUpload";
    public static final String API_OCR_BANKCARD = "ocr/bankCard";
    public static final String API_OCR_IDCARD = "ocr/idCard";
    public static final String API_WECHAT_REFERER = "weChatRefer/getRefer";
    public static final String API_SCAN_INFO = "scan/info";
    public static final String API_KEFU_GET_USER_TOKEN = "customer/getUserToken";

    /**
     * Shares the file/ segment with API_ATTACHUPLOAD but is a separate path.
     */
    public static final String API_FILE_UPLOAD = "file/fileUpload";
    public static final String API_SAVE_AUTHRECORD = "app/saveAuthRecord";
    public static final String API_DEL_AUTHRECORD = "app/delAppAuthRecord";
    public static final String API_IS_AUTHRECORD = "app/getAppAuthRecord";
    public static final String API_AUTHRECORD_LIST = "app/getAppAuthRecordList";

    //积分
    public static final String API_SHARE_INFO = "userShareInvite/getShareInfo";
    /**
     * Points, ranking and rule paths under userPoint/ and pointRule/.
     */
    public static final String API_USER_POINTS = "userPoint/getUserPoint";
    public static final String API_SET_USERPOINTS = "userPoint/setUserPoint";
    public static final String API_RANKLIST = "userPoint/getRankingList";
    public static final String API_RANK_BODY = "userPoint/getRankingBody";
    public static final String API_POINT_HISTORY = "userPoint/getHistoryList";
    public static final String API_RULE_POINTS = "pointRule/getPointRuleNameList";
    public static final String API_INVITE_CODE = "auth/addInviteCode";

    /**
     * The V3 suffix is part of the path itself, not a version value added elsewhere.
     */
    public static final String API_GOVADDRESSLIST = "govAddress/govAddressListV3";
    public static final String API_MESTOGOV = "mesToGov/insertMessage";
    public static final String API_GOVADDRESSLISTBYKEY = "govAddress/govAddressListByKey";

    /**
     * Create, update, delete and read paths for feedback, all under govFeedback/.
     */
    public static final String API_ADD_GOV_FEEDBACK = "govFeedback/addGovFeedback";
    public static final String API_UPDATE_GOV_FEEDBACK = "govFeedback/updateGovFeedback";
    public static final String API_DELETE_GOV_FEEDBACK = "govFeedback/deleteGovFeedbackById";
    public static final String API_GET_GOV_FEEDBACK = "govFeedback/getGovFeedback";

    //用户地址
    //添加
    public static final String API_ADD_ADDRESS = "commonAddress/insert";
    //更新
    public static final String API_UPDATE_ADDRESS = "commonAddress/update";
    //删除
    public static final String API_DELETE_ADDRESS = "commonAddress/delete";
    //获取
    public static final String API_SEARCH_ADDRESS = "commonAddress/getAddress";

    //问政申请
    public static final String API_REQUEST_ADD = "request/add";
    //问政申请列表
    public static final String API_REQUEST_LIST = "request/list";
    //问政申请详情
    public static final String API_REQUEST_DETAIL = "request/detail";

    //老年模块
    public static final String API_OLDER_APPLIST = "older/appsort";
    /**
     * Ends in the same segment as API_OLDER_APPLIST but starts with appSort/, and
     * API_OLDER_APPMENU likewise differs from API_HOME only in its first segment, so each pair
     * resolves to different URLs.
     */
    public static final String API_APPSORT = "appSort/appsort";
    public static final String API_OLDER_APPMENU = "older/getAppMenu";

}
