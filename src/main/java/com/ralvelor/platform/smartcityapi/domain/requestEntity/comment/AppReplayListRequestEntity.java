/*
 * Asks for one page of replies under the comment given by commentId. Page and limit are Strings,
 * so setPage("2") is written by Gson as "page":"2", not as a number.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 回复列表请求
 */
public class AppReplayListRequestEntity extends BaseRequestEntity {

    @SerializedName("commentId")
    private String commentId;
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
