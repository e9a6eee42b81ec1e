/*
 * Face verification request with five string fields (idNo, name, nonceStr, orderNo, userId), each
 * written under its SerializedName key. They are set only through the setters, and any field that
 * is not set stays null.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 腾讯人脸核身请求
 */
public class FaceCertfyTencentRequestEntity extends BaseRequestEntity {

    @SerializedName("idNo")
    private String idNo;
    @SerializedName("name")
    private String name;
    @SerializedName("nonceStr")
    private String nonceStr;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("userId")
    private String userId;

    public void setIdNo(String idNo) {
        this.idNo = idNo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNonceStr(String nonceStr) {
        this.nonceStr = nonceStr;
    }

    public void setOrderNo(String orderNo) {
        this.orderNo = orderNo;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
