/*
 * Starts an Alipay identity check from the person's certName and certNo, sent as JSON under those
 * same keys.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.register;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 支付宝实人认证初始化请求
 */
public class RegisterAlipayInitRequestEntity extends BaseRequestEntity {

    @SerializedName("certName")
    private String certName;
    @SerializedName("certNo")
    private String certNo;

    public void setCertName(String certName) {
        this.certName = certName;
    }

    public void setCertNo(String certNo) {
        this.certNo = certNo;
    }
}
