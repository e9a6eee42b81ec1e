/*
 * Names an application authorization by appAuthId together with an appId. Both Strings are sent
 * under their own keys.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 应用授权请求
 */
public class AppAuthorizationRequestEntity extends BaseRequestEntity {

    @SerializedName("appAuthId")
    private String appAuthId;
    @SerializedName("appId")
    private String appId;

    public void setAppAuthId(String appAuthId) {
        this.appAuthId = appAuthId;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
