/*
 * Queries the result of an Alipay identity check identified by certifyId, which is serialized
 * under the same key.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.register;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 支付宝实人认证结果请求
 */
public class RegisterAlipayResultRequestEntity extends BaseRequestEntity {

    @SerializedName("certifyId")
    private String certifyId;

    public void setCertifyId(String certifyId) {
        this.certifyId = certifyId;
    }
}
