/*
 * Holds one home-screen entry as a flat bean that Gson fills by reflection. Its fields cover apps,
 * cards, point rules, maintenance windows, permissions and article-like content, so any one
 * payload fills only some of them and leaves the rest null, 0 or false. Annotated fields read the
 * key given in @SerializedName, and unannotated fields read their own field name. Alternate names
 * let one class accept payloads that use different keys for the same value. Getters and setters
 * only copy fields, so editing them changes no JSON mapping, while renaming a field or its
 * annotation does.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable is only a marker here; whether a whole instance serializes also depends on the
 * runtime classes held in its List fields.
 */
public class AppBean implements Serializable {

    /**
     * Gson reads any of appName, title, ruleName or cardName into this field but writes only
     * appName. If one object carries two of these keys, the one that appears later overwrites the
     * earlier, so {"title":"A","cardName":"B"} leaves appName as B.
     */
    @SerializedName(value = "appName", alternate = {"title", "ruleName", "cardName"})
    private String appName;

    /**
     * Five incoming keys land in this one field, and serialization emits only appUrl. A payload
     * with both url and linkUrl keeps whichever comes last in the object.
     */
    @SerializedName(value = "appUrl", alternate = {"url", "ruleUrl", "linkUrl", "cardToUrl"})
    private String appUrl;

    /**
     * Kept as raw text; nothing here parses or checks the level, so any comparison is done by
     * callers on the string.
     */
    @SerializedName("authLevel")
    private String authLevel;

    /**
     * String flag rather than boolean: Gson's String adapter turns a JSON number or boolean into
     * its text, so 1 arrives as "1" and true as "true".
     */
    @SerializedName(value = "isNeedDisclaimers")
    private String isNeedDisclaimers;

    /**
     * Read under its own key only, with no alternate tying it to isNeedDisclaimers; the two flags
     * stay independent.
     */
    @SerializedName(value = "isNeedExemption")
    private String isNeedExemption;
    // 维修参数
    @SerializedName("isRepairing")
    private int isRepairing;
    /**
     * Maintenance data: the URL and the time fields below are plain strings with no parsing, and
     * isRepairing above is a primitive int that reads 0 when the key is absent.
     */
    @SerializedName("repairingUrl")
    private String repairingUrl;
    @SerializedName("repairingBegin")
    private String repairingBegin;
    @SerializedName("repairingEnd")
    private String repairingEnd;
    /**
     * These start and end times use different keys from repairingBegin and repairingEnd. Nothing
     * in this class copies one pair into the other, so a reader must know which keys a payload
     * sends.
     */
    @SerializedName("repairingStartTime")
    private String repairingStartTime;
    @SerializedName("repairingEndTime")
    private String repairingEndTime;
    /**
     * Free text; no value set is enforced here.
     */
    @SerializedName("repairingType")
    private String repairingType;
    /**
     * Separate from imageUrl, imgUrl, cardIcon and appIconTop; each has its own key, so one
     * payload's icon does not fill the others.
     */
    @SerializedName("icon")
    private String icon;

    /**
     * Public and unannotated, so Gson under its default naming uses the key "pointRuleDesc". Code
     * can also write the field directly without going through the setter.
     */
    public String pointRuleDesc;
    public String point;
    /**
     * Text only; no enum or range check is applied, so unknown values pass through unchanged.
     */
    @SerializedName(value = "windowType")
    private String windowType;
    /**
     * Stored as a string even when the payload sends a number, because Gson turns numeric tokens
     * into text for String fields.
     */
    @SerializedName("interval")
    private String interval;
    /**
     * Raw time text; no format is parsed or validated, so an ordering check between startTime and
     * endTime has to happen elsewhere.
     */
    @SerializedName("startTime")
    private String startTime;
    @SerializedName("endTime")
    private String endTime;
    /**
     * Accepts isNeedAuth or isAuth, and always writes back under isNeedAuth.
     */
    @SerializedName(value = "isNeedAuth", alternate = "isAuth")
    private String isNeedAuth;
    /**
     * These card and audit fields carry no annotation, so their JSON keys are exactly their field
     * names.
     */
    private String cardStatus;
    private String cardIcon;
    private String cardIssuer;
    private String cardImage;
    private String cardMode;
    private String modifyTime;
    private String lastModifyUser;
    private String applyStatus;
    private String isApplyByApp;
    @SerializedName("authDetail")
    private String authDetail;


    /**
     * A per-item response code and message kept as strings, so a numeric code such as 0 arrives as
     * "0".
     */
    @SerializedName("responseMsg")
    private String responseMsg;

    @SerializedName("responseCode")
    private String responseCode;

    @SerializedName("serviceProvider")
    private String serviceProvider;
    @SerializedName("serviceName")
    private String serviceName;


    /**
     * Primitive int: an absent key or JSON null leaves 0. A quoted number such as "1" still
     * parses, but non-numeric text makes Gson throw while reading.
     */
    @SerializedName("enableComment")
    private int enableComment;
    @SerializedName("appIconId")
    private String appIconId;
    @SerializedName("isVip")
    private String isVip;

    @SerializedName("isTop")
    private String isTop;
    /**
     * Reads appType, urlType, ruleType or cardType. A plain "type" key does not reach this field;
     * it goes to the separate type field further down.
     */
    @SerializedName(value = "appType", alternate = {"urlType", "ruleType", "cardType"})
    private String appType;
    /**
     * Accepts sortId or appSortId, so the two spellings merge into one value.
     */
    @SerializedName(value = "sortId", alternate = "appSortId")
    private String sortId;
    @SerializedName("sortName")
    private String sortName;

    /**
     * A bare "id" key also lands here, so an object with both id and appId keeps whichever appears
     * last.
     */
    @SerializedName(value = "appId", alternate = "id")
    private String appId;

    @SerializedName("appTag")
    private String appTag;
    @SerializedName("appProvider")
    private String appProvider;
    @SerializedName("appProviderImg")
    private String appProviderImg;
    @SerializedName("infoSyncDepart")
    private String infoSyncDepart;
    @SerializedName("appKey")
    private String appKey;
    @SerializedName("appDesc")
    private String appDesc;
    @SerializedName("appNamePinYin")
    private String appNamePinYin;

    /**
     * Gson builds a new list when the key is present. When the key is absent the field stays null,
     * so callers iterating it need a null check.
     */
    @SerializedName(value = "userTagList")
    private List<String> userTagList;

    @SerializedName("platformType")
    private String platformType;
    /**
     * Primitive boolean defaulting to false. Gson turns a quoted "true" into true and any other
     * string, such as "1", into false, while an unquoted number here fails to parse.
     */
    @SerializedName("isHideTopRight")
    private boolean isHideTopRight;
    /**
     * Same parsing rules as isHideTopRight. It is independent of the String isNeedShare flag,
     * which is read from a different key.
     */
    @SerializedName("isNeedShareURL")
    private boolean isNeedShareURL;
    /**
     * Free text with no value set enforced here.
     */
    @SerializedName(value = "specialTag")
    private String specialTag;


    public String getRepairingStartTime() {
        return repairingStartTime;
    }

    public void setRepairingStartTime(String repairingStartTime) {
        this.repairingStartTime = repairingStartTime;
    }

    public String getRepairingEndTime() {
        return repairingEndTime;
    }

    public void setRepairingEndTime(String repairingEndTime) {
        this.repairingEndTime = repairingEndTime;
    }

    public String getRepairingType() {
        return repairingType;
    }

    public void setRepairingType(String repairingType) {
        this.repairingType = repairingType;
    }

    public String getRepairingUrl() {
        return repairingUrl;
    }

    public void setRepairingUrl(String repairingUrl) {
        this.repairingUrl = repairingUrl;
    }

    public String getPlatformType() {
        return platformType;
    }

    public void setPlatformType(String platformType) {
        this.platformType = platformType;
    }

    public String getRepairingBegin() {
        return repairingBegin;
    }

    public void setRepairingBegin(String repairingBegin) {
        this.repairingBegin = repairingBegin;
    }

    public String getRepairingEnd() {
        return repairingEnd;
    }

    public void setRepairingEnd(String repairingEnd) {
        this.repairingEnd = repairingEnd;
    }

    /**
     * Returns 0 when the payload had no isRepairing key, so 0 also covers the missing case.
     */
    public int getIsRepairing() {
        return isRepairing;
    }

    public void setIsRepairing(int isRepairing) {
        this.isRepairing = isRepairing;
    }

    /**
     * Hands out the stored list itself, so changes made through this reference show up in the
     * bean; the result may be null.
     */
    public List<String> getUserTagList() {
        return userTagList;
    }

    public void setUserTagList(List<String> userTagList) {
        this.userTagList = userTagList;
    }

    /**
     * 0 both when the key is absent and when the payload sends 0.
     */
    public int getEnableComment() {
        return enableComment;
    }

    public void setEnableComment(int enableComment) {
        this.enableComment = enableComment;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }


    public String getAppTag() {
        return appTag;
    }

    public void setAppTag(String appTag) {
        this.appTag = appTag;
    }

    public String getAppProvider() {
        return appProvider;
    }

    public void setAppProvider(String appProvider) {
        this.appProvider = appProvider;
    }

    public String getAppProviderImg() {
        return appProviderImg;
    }

    public void setAppProviderImg(String appProviderImg) {
        this.appProviderImg = appProviderImg;
    }

    public String getInfoSyncDepart() {
        return infoSyncDepart;
    }

    public void setInfoSyncDepart(String infoSyncDepart) {
        this.infoSyncDepart = infoSyncDepart;
    }

    public String getAuthDetail() {
        return authDetail;
    }

    public void setAuthDetail(String authDetail) {
        this.authDetail = authDetail;
    }

    public String getIsNeedDisclaimers() {
        return isNeedDisclaimers;
    }

    public void setIsNeedDisclaimers(String isNeedDisclaimers) {
        this.isNeedDisclaimers = isNeedDisclaimers;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getIsNeedAuth() {
        return isNeedAuth;
    }

    public void setIsNeedAuth(String isNeedAuth) {
        this.isNeedAuth = isNeedAuth;
    }

    public String getInterval() {
        return interval;
    }

    public void setInterval(String interval) {
        this.interval = interval;
    }

    public String getWindowType() {
        return windowType;
    }

    public void setWindowType(String windowType) {
        this.windowType = windowType;
    }

    /**
     * Primitive int that reads 0 when the key is absent, so a count of zero and a missing count
     * look the same.
     */
    @SerializedName("count")
    private int count;
    /**
     * Read from "imageUrl"; imgUrl further down reads a different key and is filled separately.
     */
    @SerializedName("imageUrl")
    private String imageUrl;// 图片链接

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }


    public String getCardIssuer() {
        return cardIssuer;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public String getModifyTime() {
        return modifyTime;
    }

    public void setModifyTime(String modifyTime) {
        this.modifyTime = modifyTime;
    }

    public String getLastModifyUser() {
        return lastModifyUser;
    }

    public void setLastModifyUser(String lastModifyUser) {
        this.lastModifyUser = lastModifyUser;
    }

    public String getCardStatus() {
        return cardStatus;
    }

    public void setCardStatus(String cardStatus) {
        this.cardStatus = cardStatus;
    }

    public String getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(String applyStatus) {
        this.applyStatus = applyStatus;
    }

    public String getIsApplyByApp() {
        return isApplyByApp;
    }

    public void setIsApplyByApp(String isApplyByApp) {
        this.isApplyByApp = isApplyByApp;
    }

    public String getCardMode() {
        return cardMode;
    }

    public void setCardMode(String cardMode) {
        this.cardMode = cardMode;
    }

    public String getCardIcon() {
        return cardIcon;
    }

    public void setCardIcon(String cardIcon) {
        this.cardIcon = cardIcon;
    }

    public String getCardImage() {
        return cardImage;
    }

    public void setCardImage(String cardImage) {
        this.cardImage = cardImage;
    }


    /**
     * Annotated with its own name, so the mapping stays the same if the field is renamed.
     */
    @SerializedName("valueDesc")
    private String valueDesc;
    /**
     * The public point fields from here down are unannotated, so their keys are their field names,
     * and code may set them directly as well as through the accessors.
     */
    public String todayPoint;
    // 元力值说明
    public String ruleDesc;
    public String couldPoint;
    // 元力值规则详情icon
    public String ruleIcon;
    // 每日元力值上限
    public String pointUpLimit;
    /**
     * Plain display text; no formatting is applied.
     */
    public String buttonDesc;


    public String getRuleDesc() {
        return ruleDesc;
    }

    public void setRuleDesc(String ruleDesc) {
        this.ruleDesc = ruleDesc;
    }

    /**
     * Returns the public field, which other code can also assign without calling setPoint.
     */
    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointUpLimit() {
        return pointUpLimit;
    }

    public void setPointUpLimit(String pointUpLimit) {
        this.pointUpLimit = pointUpLimit;
    }

    public String getRuleIcon() {
        return ruleIcon;
    }

    public void setRuleIcon(String ruleIcon) {
        this.ruleIcon = ruleIcon;
    }

    public String getButtonDesc() {
        return buttonDesc;
    }

    public void setButtonDesc(String buttonDesc) {
        this.buttonDesc = buttonDesc;
    }

    public String getCouldPoint() {
        return couldPoint;
    }

    public void setCouldPoint(String couldPoint) {
        this.couldPoint = couldPoint;
    }

    public String getTodayPoint() {
        return todayPoint;
    }

    public void setTodayPoint(String todayPoint) {
        this.todayPoint = todayPoint;
    }

    public String getPointRuleDesc() {
        return pointRuleDesc;
    }

    public void setPointRuleDesc(String pointRuleDesc) {
        this.pointRuleDesc = pointRuleDesc;
    }


    // 动态权限
    @SerializedName("permission")
    private List<AppPermissionBean> permission;
    /**
     * Paired with the permission list above; nothing in this class checks that the two agree.
     */
    @SerializedName(value = "permissionType")
    private String permissionType;

    public String getPermissionType() {
        return permissionType;
    }

    public void setPermissionType(String permissionType) {
        this.permissionType = permissionType;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getServiceProvider() {
        return serviceProvider;
    }

    public void setServiceProvider(String serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    public String getIsNeedExemption() {
        return isNeedExemption;
    }

    public void setIsNeedExemption(String isNeedExemption) {
        this.isNeedExemption = isNeedExemption;
    }


    /**
     * Returns the stored list reference, which stays null when the payload has no permission key.
     */
    public List<AppPermissionBean> getPermission() {
        return permission;
    }

    public void setPermission(List<AppPermissionBean> permission) {
        this.permission = permission;
    }


    /**
     * Distinct from order: "orderNum" and "order" are separate keys held in separate fields.
     */
    @SerializedName("orderNum")
    private String orderNum;

    @SerializedName("isNeedShare")
    private String isNeedShare;

    public String getIsNeedShare() {
        return isNeedShare;
    }

    public void setIsNeedShare(String isNeedShare) {
        this.isNeedShare = isNeedShare;
    }

    public String getValueDesc() {
        return valueDesc;
    }

    public void setValueDesc(String valueDesc) {
        this.valueDesc = valueDesc;
    }

    /**
     * Reads a field declared further down; Java resolves fields regardless of declaration order.
     */
    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }

    /**
     * Primitive int: it reads 0 when absent and throws during parsing if the value is non-numeric
     * text.
     */
    @SerializedName("status")
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    //首页常用应用排序
    @SerializedName("order")
    private String order;

    /**
     * Read only from "imgUrl", with no alternate linking it to imageUrl.
     */
    @SerializedName("imgUrl")
    private String imgUrl; //广告图链接


    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    // 角标
    @SerializedName("cornerStatus")
    private String cornerStatus;

    public String getCornerStatus() {
        return cornerStatus;
    }

    public void setCornerStatus(String cornerStatus) {
        this.cornerStatus = cornerStatus;
    }


    /**
     * 是否含有打印分享： 0:不含有 1：含有
     */
    @SerializedName("isNeedPrintShare")
    private String isNeedPrintShare;

    /**
     * Returns the raw string, so callers compare it against the text values rather than a boolean.
     */
    public String getIsNeedPrintShare() {
        return isNeedPrintShare;
    }

    public void setIsNeedPrintShare(String isNeedPrintShare) {
        this.isNeedPrintShare = isNeedPrintShare;
    }


    /**
     * 是否含有快捷方式： 0:不含有 1：含有
     */
    @SerializedName("isNeedShortCut")
    private String isNeedShortCut;

    public String getIsNeedShortCut() {
        return isNeedShortCut;
    }

    public void setIsNeedShortCut(String isNeedShortCut) {
        this.isNeedShortCut = isNeedShortCut;
    }


    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAppUrl() {
        return appUrl;
    }

    public void setAppUrl(String appUrl) {
        this.appUrl = appUrl;
    }

    /**
     * The field is declared lower in the class; like the other flags it holds text, and it stays
     * null when the key is absent.
     */
    public String getIsNeedPwd() {
        return isNeedPwd;
    }

    public void setIsNeedPwd(String isNeedPwd) {
        this.isNeedPwd = isNeedPwd;
    }

    public String getIsVip() {
        return isVip;
    }

    public void setIsVip(String isVip) {
        this.isVip = isVip;
    }

    public String getAppIconId() {
        return appIconId;
    }

    public void setAppIconId(String appIconId) {
        this.appIconId = appIconId;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }


    public String getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(String isDefault) {
        this.isDefault = isDefault;
    }


    /**
     * Separate from icon and appIconId, each bound to its own key.
     */
    public String getAppIconTop() {
        return appIconTop;
    }

    public void setAppIconTop(String appIconTop) {
        this.appIconTop = appIconTop;
    }

    public String getAppType() {
        return appType;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }


    public String getIsTop() {
        return isTop;
    }

    public void setIsTop(String isTop) {
        this.isTop = isTop;
    }

    public String getSortId() {
        return sortId;
    }

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }


    public String getAppDesc() {
        return appDesc;
    }

    public void setAppDesc(String appDesc) {
        this.appDesc = appDesc;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }


    public String getAppNamePinYin() {
        return appNamePinYin;
    }

    public void setAppNamePinYin(String appNamePinYin) {
        this.appNamePinYin = appNamePinYin;
    }


    /**
     * Together with src and href, these fields hold the content-item data for entries that are not
     * apps.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getSrc() {
        return src;
    }

    public void setSrc(String src) {
        this.src = src;
    }


    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }


    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }


    public String getConfirmIsTop() {
        return confirmIsTop;
    }

    public void setConfirmIsTop(String confirmIsTop) {
        this.confirmIsTop = confirmIsTop;
    }

    public String getClassCode() {
        return classCode;
    }

    public void setClassCode(String classCode) {
        this.classCode = classCode;
    }


    public String getIsBanner() {
        return isBanner;
    }

    public void setIsBanner(String isBanner) {
        this.isBanner = isBanner;
    }


    public String getPraiseCount() {
        return praiseCount;
    }

    public void setPraiseCount(String praiseCount) {
        this.praiseCount = praiseCount;
    }


    public String getConfirmIsHot() {
        return confirmIsHot;
    }

    public void setConfirmIsHot(String confirmIsHot) {
        this.confirmIsHot = confirmIsHot;
    }


    public String getReadCount() {
        return readCount;
    }

    public void setReadCount(String readCount) {
        this.readCount = readCount;
    }

    public String getSrcCode() {
        return srcCode;
    }

    public void setSrcCode(String srcCode) {
        this.srcCode = srcCode;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(String orderNum) {
        this.orderNum = orderNum;
    }

    public String getResponseMsg() {
        return responseMsg;
    }

    public void setResponseMsg(String responseMsg) {
        this.responseMsg = responseMsg;
    }

    public String getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(String responseCode) {
        this.responseCode = responseCode;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * Fields in this block map to keys equal to their names.
     */
    @SerializedName("appIconTop")
    private String appIconTop; //应用顶部图标
    /**
     * Receives the JSON key "type", which appType does not list as an alternate, so the two fields
     * can hold different values from one object.
     */
    @SerializedName("type")
    private String type;//应用类型
    @SerializedName("isNeedPwd")
    private String isNeedPwd; //是否需要动态密码
    @SerializedName("isNeedLogin")
    private String isNeedLogin; //是否需要登陆
    @SerializedName("isDefault")
    private String isDefault; //是否为默认应用

    /**
     * Held as text without escaping or trimming.
     */
    @SerializedName("content")
    private String content; //内容
    @SerializedName("src")
    private String src; //地址
    @SerializedName("href")
    private String href; //网址

    /**
     * Raw timestamp text; no date parsing is done here.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("classCode")
    private String classCode;

    @SerializedName("isBanner")
    private String isBanner; //是否头条 1是 0否
    /**
     * A count kept as a string, so arithmetic on it needs explicit parsing by callers.
     */
    @SerializedName("praiseCount")
    private String praiseCount; //赞
    /**
     * A string count like praiseCount; Gson stores a numeric token as its text.
     */
    @SerializedName("readCount")
    private String readCount;
    @SerializedName("srcCode")
    private String srcCode; //来源code
    @SerializedName("bannerImg")
    private String bannerImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getIsGround() {
        return isGround;
    }

    public void setIsGround(String isGround) {
        this.isGround = isGround;
    }


    /**
     * The key is snake_case, unlike the field name, so serialization writes "channel_no" and a
     * camelCase channelNo key in input is ignored.
     */
    @SerializedName("channel_no")
    private String channelNo; //渠道号

    @SerializedName("confirmIsHot")
    private String confirmIsHot; //是否热门 1是 0否

    /**
     * No alternate name, so the same value sent as isTop lands in the separate isTop field
     * instead.
     */
    @SerializedName("confirmIsTop")
    private String confirmIsTop;

    @SerializedName("headImg")
    private String headImg; //用于分享的图标

    @SerializedName("remark")
    private String remark; //备注

    @SerializedName("isGround")
    private String isGround; //分享的是否落地页 1 0


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Uses the boolean "is" accessor style, so JavaBeans introspection names the property
     * hideTopRight, while Gson keeps the field key isHideTopRight.
     */
    public boolean isHideTopRight() {
        return isHideTopRight;
    }

    /**
     * The parameter name differs from the field, so the bare assignment still writes the field
     * without needing this.
     */
    public void setHideTopRight(boolean hideTopRight) {
        isHideTopRight = hideTopRight;
    }

    /**
     * The JavaBeans property name is needShareURL, while Gson keeps the JSON key isNeedShareURL
     * from the annotation.
     */
    public boolean isNeedShareURL() {
        return isNeedShareURL;
    }

    public void setNeedShareURL(boolean needShareURL) {
        isNeedShareURL = needShareURL;
    }

    /**
     * Plain text; any tag values are interpreted by callers, not here.
     */
    public String getSpecialTag() {
        return specialTag;
    }

    public void setSpecialTag(String specialTag) {
        this.specialTag = specialTag;
    }
}
