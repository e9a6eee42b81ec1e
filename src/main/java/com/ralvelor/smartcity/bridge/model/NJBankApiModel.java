/*
 * Groups device and SDK details plus two application identifiers as a response entity built on
 * BaseH5ResponseEntity. Its seven string fields have plain getters and setters and no validation.
 */
package com.ralvelor.smartcity.bridge.model;

import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

public class NJBankApiModel extends BaseH5ResponseEntity {


    /**
     *SDK相关描述
     */
    private String sdkDesc;

    /**
     * 设备唯一IMEI码
     */
    private String sdkImei;

    /**
     * 系统版本
     */
    private String sdkOSVersion;

    /**
     * SDK类型
     */
    private String sdkType;

    /**
     * SDK版本
     */
    private String sdkVersion;
    /**
     * 企业应用ID
     */
    private String appID;

    /**
     * 应用ID
     */
    private String applicaotionID;

    /**
     * appID and applicaotionID are separate values; nothing here derives one from the other.
     */
    public String getAppID() {
        return appID;
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public String getApplicaotionID() {
        return applicaotionID;
    }

    public void setApplicaotionID(String applicaotionID) {
        this.applicaotionID = applicaotionID;
    }

    public String getSdkDesc() {
        return sdkDesc;
    }

    public void setSdkDesc(String sdkDesc) {
        this.sdkDesc = sdkDesc;
    }

    public String getSdkImei() {
        return sdkImei;
    }

    public void setSdkImei(String sdkImei) {
        this.sdkImei = sdkImei;
    }

    public String getSdkOSVersion() {
        return sdkOSVersion;
    }

    public void setSdkOSVersion(String sdkOSVersion) {
        this.sdkOSVersion = sdkOSVersion;
    }

    public String getSdkType() {
        return sdkType;
    }

    public void setSdkType(String sdkType) {
        this.sdkType = sdkType;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public void setSdkVersion(String sdkVersion) {
        this.sdkVersion = sdkVersion;
    }
}
