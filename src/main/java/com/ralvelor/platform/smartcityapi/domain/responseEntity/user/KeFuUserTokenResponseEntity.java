/*
 * Holds a single customer-service token string, read through getToken().
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 客服令牌
 */
public class KeFuUserTokenResponseEntity extends BaseResponseEntity {

    @SerializedName("token")
    private String token;

    public String getToken() {
        return token;
    }
}
