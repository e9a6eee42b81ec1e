/*
 * Carries the outcome of one face check back to the page as user id, nonce, order number and a
 * pass flag, each set through its own setter and serialised under its annotated name.
 */
package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.BaseH5ResponseEntity;

/**
 * Result of the Tencent face liveness check, returned to the page.
 */
public class TencentLivingResponseModel extends BaseH5ResponseEntity {
    @SerializedName("userId")
    private String userId;
    @SerializedName("nonceStr")
    private String nonceStr;
    @SerializedName("orderNo")
    private String orderNo;
    /**
     * Whether the face check passed.
     */
    @SerializedName("success")
    private boolean success;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    /**
     * success is a primitive, so it reads false until this is called, while unset String fields
     * stay null.
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }
}
