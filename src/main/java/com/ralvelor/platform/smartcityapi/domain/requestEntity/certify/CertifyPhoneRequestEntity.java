/*
 * Phone-number certification request with seven string fields, each written with its
 * SerializedName key. The values are set through the setters and read only through serialization.
 * Any field that is not set stays null.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 手机号认证请求
 * userName is camel-case here, unlike the username used by the login requests.
 */
public class CertifyPhoneRequestEntity extends BaseRequestEntity {

    @SerializedName("attachIds")
    private String attachIds;
    @SerializedName("authType")
    private String authType;
    @SerializedName("certNo")
    private String certNo;
    @SerializedName("certifyType")
    private String certifyType;
    /**
     * Kept as a plain string, so the validity time is sent in whatever format the caller passes.
     */
    @SerializedName("certifyValidityTime")
    private String certifyValidityTime;
    @SerializedName("signOrg")
    private String signOrg;
    /**
     * The key userName is written exactly as given here.
     */
    @SerializedName("userName")
    private String userName;

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }

    public void setAuthType(String authType) {
        this.authType = authType;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }

    public void setCertifyType(String certifyType) {
        this.certifyType = certifyType;
    }

    public void setCertifyValidityTime(String certifyValidityTime) {
        this.certifyValidityTime = certifyValidityTime;
    }

    public void setSignOrg(String signOrg) {
        this.signOrg = signOrg;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
