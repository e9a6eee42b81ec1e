/*
 * Request to publish a comment on an app, with its text, a user score, attached ids and the page
 * it came from.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 发表评论请求
 */
public class AppCommentInsertRequestEntity extends BaseRequestEntity {

    @SerializedName("appId")
    private String appId;
    @SerializedName("appType")
    private String appType;
    @SerializedName("attachIds")
    private String attachIds;
    @SerializedName("content")
    private String content;
    /**
     * pageSource is an int, so when it is not set it is sent as 0, while the unset string fields
     * stay null.
     */
    @SerializedName("pageSource")
    private int pageSource;
    /**
     * The score is a string, so the value is sent exactly as the caller formats it.
     */
    @SerializedName("userScore")
    private String userScore;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setUserScore(String userScore) {
        this.userScore = userScore;
    }
}
