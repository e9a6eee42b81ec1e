/*
 * Holds one app authorization reply as Gson fills it from JSON: each @SerializedName key is copied
 * into the field of the same name, and the getters and setters only read and write those fields,
 * with no checks.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;

public class AppAuthorizationResponseEntiy extends BaseResponseEntity implements Serializable {

    @SerializedName("appAuthRecordId")
    private String appAuthRecordId;
    @SerializedName("appId")
    private String appId;
    @SerializedName("appName")
    private String appName;
    @SerializedName("authDetail")
    private String authDetail;
    /**
     * Kept as a primitive int, so when the JSON omits this key Gson leaves it at 0 rather than
     * null, and callers cannot tell a missing value from a real zero.
     */
    @SerializedName("record")
    private int record;

    public String getAppAuthRecordId() {
        return appAuthRecordId;
    }

    public void setAppAuthRecordId(String appAuthRecordId) {
        this.appAuthRecordId = appAuthRecordId;
    }

    public String getAppId() {
        return appId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getAuthDetail() {
        return authDetail;
    }

    public void setAuthDetail(String authDetail) {
        this.authDetail = authDetail;
    }

    public int getRecord() {
        return record;
    }

    public void setRecord(int record) {
        this.record = record;
    }
}
