/*
 * Payment request that names a pay type and carries its parameters as one JSON string. It
 * implements Serializable so instances can go through Java serialization.
 */
package com.ralvelor.smartcity.bridge.model;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.dsbridge.bridge.model.request.BusinessRequestModel;

import java.io.Serializable;

public class SyvanixPayRequestModel extends BusinessRequestModel implements Serializable {

    /**
     * 云平台统一支付
     */
    public static final String PAY_TYPE_UUPA = "CloudPay";
    /**
     * 微信支付
     */
    public static final String PAY_TYPE_WECHAT = "WeChatPay";
    /**
     * 阿里支付
     */
    public static final String PAY_TYPE_ALIPAY = "AliPay";
    /**
     * 支付类型     AliPay  WeChatPay  CloudPay
     */
    @SerializedName("payType")
    private String payType;
    /**
     * 调用LoadApp所需要json格式参数
     */
    @SerializedName("payParam")
    private String payParam;

    public String getPayType() {
        return payType;
    }

    /**
     * Any string is accepted. The three PAY_TYPE constants list the expected values, but nothing
     * here enforces them.
     */
    public void setPayType(String payType) {
        this.payType = payType;
    }

    /**
     * Returns the JSON still as one string; parsing it is left to the code that uses it.
     */
    public String getPayParam() {
        return payParam;
    }

    public void setPayParam(String payParam) {
        this.payParam = payParam;
    }
}
