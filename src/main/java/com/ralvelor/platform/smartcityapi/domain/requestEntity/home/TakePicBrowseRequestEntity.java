/*
 * Records a browse of an item identified by browseId and browseType. pageSource is an int, so it
 * is always present in the JSON and defaults to 0.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.home;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 随手拍浏览请求
 */
public class TakePicBrowseRequestEntity extends BaseRequestEntity {

    @SerializedName("browseId")
    private String browseId;
    @SerializedName("browseType")
    private String browseType;
    @SerializedName("pageSource")
    private int pageSource;

    public void setBrowseId(String browseId) {
        this.browseId = browseId;
    }

    public void setBrowseType(String browseType) {
        this.browseType = browseType;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }
}
