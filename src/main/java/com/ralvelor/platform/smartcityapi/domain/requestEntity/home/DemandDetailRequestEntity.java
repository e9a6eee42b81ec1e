/*
 * Carries the guid of the demand record whose detail is fetched, which Gson sends under the key
 * "guid".
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 诉求详情请求
 */
public class DemandDetailRequestEntity extends BaseRequestEntity {

    @SerializedName("guid")
    private String guid;

    public void setGuid(String guid) {
        this.guid = guid;
    }
}
