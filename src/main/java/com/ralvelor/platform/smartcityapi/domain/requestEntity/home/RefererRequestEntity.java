/*
 * Sends a single realmName String, written under the JSON key "realmName", for a Referer lookup.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 微信Referer请求
 */
public class RefererRequestEntity extends BaseRequestEntity {

    @SerializedName("realmName")
    private String realmName;

    public void setRealmName(String realmName) {
        this.realmName = realmName;
    }
}
