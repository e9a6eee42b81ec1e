/*
 * Request for share details, keyed by appId and a type String; both fields are set by their
 * setters and have no getters, so nothing in the class reads them.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 分享信息请求
 */
public class ShareInfoRequestEntity extends BaseRequestEntity {

    @SerializedName("appId")
    private String appId;
    @SerializedName("type")
    private String type;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setType(String type) {
        this.type = type;
    }
}
