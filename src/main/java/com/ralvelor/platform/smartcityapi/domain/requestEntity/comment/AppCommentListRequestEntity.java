/*
 * Request for a page of comments on an app, filtered by app and optionally by a commentId.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 评论列表请求
 */
public class AppCommentListRequestEntity extends BaseRequestEntity {

    @SerializedName("appId")
    private String appId;
    @SerializedName("appType")
    private String appType;
    @SerializedName("commentId")
    private String commentId;
    /**
     * limit and page are strings, so the caller supplies the number as text, for example "10" and
     * "1".
     */
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;
    /**
     * pageSource is an int and is 0 when it is not set.
     */
    @SerializedName("pageSource")
    private int pageSource;

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setAppType(String appType) {
        this.appType = appType;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }
}
