/*
 * Holds the two values returned when Alipay real-person certification starts: the certification id
 * and the certification URL, both read-only strings.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.register;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 支付宝实人认证初始化结果
 */
public class RegisterAlipayInitResponseEntity extends BaseResponseEntity {

    @SerializedName("certifyId")
    private String certifyId;
    @SerializedName("certifyUrl")
    private String certifyUrl;

    public String getCertifyId() {
        return certifyId;
    }

    public String getCertifyUrl() {
        return certifyUrl;
    }
}
