/*
 * Carries the card service record returned for one card, with its card fields, service details and
 * a permission list, all filled by Gson from the keys in @SerializedName. Every flag and code is
 * held as a String, not a boolean or number, so callers compare text. The object is a plain
 * holder: getters return the stored references and setters replace them without checks. A whole
 * response is parsed through objectFromData.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.util.List;

/**
 * 获取卡包服务url
 */

public class CardUrlResponseEntity extends BaseResponseEntity {

    @SerializedName("id")
    private String id;
    @SerializedName("cardName")
    private String cardName;
    @SerializedName("cardIssuer")
    private String cardIssuer;
    @SerializedName("cardType")
    private String cardType;
    /**
     * Times are kept as the server's strings. No date parsing happens here, so the format is
     * whatever the JSON carries.
     */
    @SerializedName("createTime")
    private String createTime;
    @SerializedName("modifyTime")
    private String modifyTime;
    @SerializedName("lastModifyUser")
    private String lastModifyUser;
    @SerializedName("cardStatus")
    private String cardStatus;
    /**
     * This value is held as text from the JSON, and nothing here checks its form, so callers must
     * handle a null value before using it.
     */
    @SerializedName("cardToUrl")
    private String cardToUrl;
    /**
     * This field and the other is/Need fields are Strings, so a JSON true arrives as the text
     * "true". A test must compare against the exact string the server sends.
     */
    @SerializedName("isApplyByApp")
    private String isApplyByApp;
    @SerializedName("orderNum")
    private String orderNum;
    /**
     * These two fields are read as text, so a numeric code arrives as its digits; for example, 0
     * becomes "0".
     */
    @SerializedName("responseMsg")
    private String responseMsg;
    @SerializedName("responseCode")
    private String responseCode;
    /**
     * The Java name differs from the JSON key channel_no, and only the annotation links them, so
     * keep the key string unchanged when renaming the field.
     */
    @SerializedName("channel_no")
    private String channelNo;
    @SerializedName("isNeedPrintShare")
    private String isNeedPrintShare;
    @SerializedName("isNeedShortCut")
    private String isNeedShortCut;
    @SerializedName("serviceName")
    private String serviceName;
    @SerializedName("serviceProvider")
    private String serviceProvider;
    /**
     * Stored as text like every other flag; neither permissionType nor authLevel is checked here
     * against any set of allowed values.
     */
    @SerializedName("permissionType")
    private String permissionType;
    @SerializedName("authLevel")
    private String authLevel;
    /**
     * Gson parses this list of AppPermissionBean element by element; an absent key leaves the
     * field null, not empty.
     */
    @SerializedName("permission")
    private List<AppPermissionBean> permission;
    @SerializedName("isNeedExemption")
    private String isNeedExemption;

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

    public String getIsNeedExemption() {
        return isNeedExemption;
    }

    public void setIsNeedExemption(String isNeedExemption) {
        this.isNeedExemption = isNeedExemption;
    }

    public List<AppPermissionBean> getPermission() {
        return permission;
    }

    public void setPermission(List<AppPermissionBean> permission) {
        this.permission = permission;
    }

    public String getAuthLevel() {
        return authLevel;
    }

    public void setAuthLevel(String authLevel) {
        this.authLevel = authLevel;
    }

    /**
     * Creates a new Gson on each call and parses the whole record. A null argument yields null,
     * and malformed JSON throws JsonSyntaxException.
     */
    public static CardUrlResponseEntity objectFromData(String str) {

        return new Gson().fromJson(str, CardUrlResponseEntity.class);
    }

    public String getIsNeedShortCut() {
        return isNeedShortCut;
    }

    public void setIsNeedShortCut(String isNeedShortCut) {
        this.isNeedShortCut = isNeedShortCut;
    }

    public String getIsNeedPrintShare() {
        return isNeedPrintShare;
    }

    public void setIsNeedPrintShare(String isNeedPrintShare) {
        this.isNeedPrintShare = isNeedPrintShare;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getCardIssuer() {
        return cardIssuer;
    }

    public void setCardIssuer(String cardIssuer) {
        this.cardIssuer = cardIssuer;
    }

    public String getCardType() {
        return cardType;
    }

    public void setCardType(String cardType) {
        this.cardType = cardType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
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

    public String getCardToUrl() {
        return cardToUrl;
    }

    public void setCardToUrl(String cardToUrl) {
        this.cardToUrl = cardToUrl;
    }

    public String getIsApplyByApp() {
        return isApplyByApp;
    }

    public void setIsApplyByApp(String isApplyByApp) {
        this.isApplyByApp = isApplyByApp;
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
}
