/*
 * Request body naming only the user whose customer-service token is asked for; the username is
 * sent as given, with no format check.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 客服令牌请求
 */
public class KeFuUserTokenRequestEntity extends BaseRequestEntity {

    @SerializedName("username")
    private String username;

    public void setUsername(String username) {
        this.username = username;
    }
}
