/*
 * Sends one sortId to select a category of applications. There is only a setter, so Java code
 * cannot read the value back.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 应用分类请求
 */
public class AppsortRequestEntity extends BaseRequestEntity {

    @SerializedName("sortId")
    private String sortId;

    public void setSortId(String sortId) {
        this.sortId = sortId;
    }
}
