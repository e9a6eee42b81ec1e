/*
 * Holds the four values returned for a face check: faceId, orderNo, nonceStr and sign. Gson fills
 * them by key when the reply is parsed. There are no setters, so they stay as received.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.certify;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 腾讯人脸核身参数
 */
public class FaceCertifyTencentResponseEntity extends BaseResponseEntity {

    @SerializedName("faceId")
    private String faceId;
    @SerializedName("nonceStr")
    private String nonceStr;
    @SerializedName("orderNo")
    private String orderNo;
    @SerializedName("sign")
    private String sign;

    public String getFaceId() {
        return faceId;
    }

    public String getNonceStr() {
        return nonceStr;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getSign() {
        return sign;
    }
}
