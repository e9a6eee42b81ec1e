/*
 * Request that names an app by its appId and appType. Both are strings and stay null until their
 * setters are called.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 应用评论信息请求 (also the body of useApp)
 */
public class AppCommentInfoRequestEntity extends BaseRequestEntity {

    @SerializedName("appId")
    private String appId;
    @SerializedName("appType")
    private String appType;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }
}
