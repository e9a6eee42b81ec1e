/*
 * Holds one interactive entry read from JSON: each field binds to the key in its @SerializedName,
 * and objectFromData turns a JSON string into a filled instance through Gson. Every field is text,
 * including the two flags and the ordering value, so callers must compare or parse them
 * themselves, and the class adds no checks or defaults.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.home;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 互动方式实体类
 */

public class InteractiveResponseEntity extends BaseResponseEntity {
    @SerializedName("hrefType")
    private String hrefType;
    @SerializedName("isNeedLogin")
    private String isNeedLogin;
    @SerializedName("isNeedRealAuth")
    private String isNeedRealAuth;
    @SerializedName("id")
    private String id;
    @SerializedName("appName")
    private String appName;
    @SerializedName("appUrl")
    private String appUrl;
    /**
     * Kept as text, so a sort on it compares characters: "10" comes before "9" unless it is parsed
     * to a number first.
     */
    @SerializedName("order")
    private String order;

    /**
     * Builds a fresh Gson on each call and maps the string by reflection. Keys that are absent
     * leave their fields null, a null argument yields null, and malformed JSON makes Gson throw
     * JsonSyntaxException.
     */
    public static InteractiveResponseEntity objectFromData(String str) {

        return new Gson().fromJson(str, InteractiveResponseEntity.class);
    }

    public String getHrefType() {
        return hrefType;
    }

    public void setHrefType(String hrefType) {
        this.hrefType = hrefType;
    }

    public String getIsNeedLogin() {
        return isNeedLogin;
    }

    public void setIsNeedLogin(String isNeedLogin) {
        this.isNeedLogin = isNeedLogin;
    }

    public String getIsNeedRealAuth() {
        return isNeedRealAuth;
    }

    public void setIsNeedRealAuth(String isNeedRealAuth) {
        this.isNeedRealAuth = isNeedRealAuth;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getOrder() {
        return order;
    }

    public void setOrder(String order) {
        this.order = order;
    }
}
