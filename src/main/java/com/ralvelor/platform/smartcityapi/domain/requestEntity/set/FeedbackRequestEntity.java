/*
 * Files a report or feedback about content, where userId and beUserId identify two users,
 * contentId the content and reason the text. Only contentId has a getter, so it is the one field
 * other code can read back before sending.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 举报/反馈请求 (also sent by takePicAnyway/report)
 */
public class FeedbackRequestEntity extends BaseRequestEntity {

    @SerializedName("beUserId")
    private String beUserId;
    @SerializedName("contentId")
    private String contentId;
    @SerializedName("reason")
    private String reason;
    @SerializedName("userId")
    private String userId;

    public void setBeUserId(String beUserId) {
        this.beUserId = beUserId;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
