/*
 * Publishes a post with content text, attachIds, and a place given as location plus latitude and
 * longitude. The coordinates are Strings, so a value like "31.2" reaches the JSON quoted, with
 * whatever digits the caller formatted.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 发布随手拍请求
 */
public class TakePicRequestEntity extends BaseRequestEntity {

    @SerializedName("attachIds")
    private String attachIds;
    @SerializedName("content")
    private String content;
    @SerializedName("latitude")
    private String latitude;
    @SerializedName("location")
    private String location;
    @SerializedName("longitude")
    private String longitude;

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
}
