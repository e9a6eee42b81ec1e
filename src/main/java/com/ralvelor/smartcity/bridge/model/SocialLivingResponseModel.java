/*
 * Response holding an authentication result status and a certification id as strings, mapped
 * through the keys in @SerializedName.
 */
package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

public class SocialLivingResponseModel extends BaseH5ResponseEntity {
    /**
     * 认证结果状态
     */
    @SerializedName("resultStatus")
    private String resultStatus;
    /**
     * 认证id
     */
    @SerializedName("certifyId")
    private String certifyId;

    /**
     * The accessor is named isResultStatus even though it returns the status String, so code
     * reading the value must use this name.
     */
    public String isResultStatus() {
        return resultStatus;
    }

    public void setResultStatus(String resultStatus) {
        this.resultStatus = resultStatus;
    }

    public String getCertifyId() {
        return certifyId;
    }

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
