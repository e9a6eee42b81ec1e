/*
 * Holds the code that identifies the third-party application whose address is requested, sent
 * under the key "code".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 第三方应用地址请求
 */
public class APPURLRequestEntity extends BaseRequestEntity {

    @SerializedName("code")
    private String code;

    public void setCode(String code) {
        this.code = code;
    }
}
