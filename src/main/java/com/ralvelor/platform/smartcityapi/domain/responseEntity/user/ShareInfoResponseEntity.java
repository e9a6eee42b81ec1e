/*
 * Holds share details: content text, an icon, a link and a topic, all read-only strings filled
 * from the annotated JSON keys.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 分享信息
 */
public class ShareInfoResponseEntity extends BaseResponseEntity {

    @SerializedName("content")
    private String content;
    @SerializedName("icon")
    private String icon;
    /**
     * link is stored exactly as received, and nothing here checks or encodes it.
     */
    @SerializedName("link")
    private String link;
    @SerializedName("topic")
    private String topic;

    public String getContent() {
        return content;
    }

    public String getIcon() {
        return icon;
    }

    public String getLink() {
        return link;
    }

    public String getTopic() {
        return topic;
    }
}
