/*
 * Carries one appId, serialized by Gson under the JSON key "appId", to look up a single
 * application.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 按id查询应用请求
 */
public class APPSearchByIdRequestEntity extends BaseRequestEntity {

    @SerializedName("appId")
    private String appId;

    public void setAppId(String appId) {
        this.appId = appId;
    }
}
