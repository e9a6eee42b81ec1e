/*
 * Holds what is needed to share a snapshot post: text content, a logo, a message and the share
 * URL, all read-only strings filled by Gson.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 随手拍分享信息
 */
public class TakePicShareResponseEntiy extends BaseResponseEntity {

    @SerializedName("content")
    private String content;
    @SerializedName("logo")
    private String logo;
    @SerializedName("msg")
    private String msg;
    /**
     * shareUrl is kept exactly as received, and nothing here checks or encodes it.
     */
    @SerializedName("shareUrl")
    private String shareUrl;

    public String getContent() {
        return content;
    }

    public String getLogo() {
        return logo;
    }

    public String getMsg() {
        return msg;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
