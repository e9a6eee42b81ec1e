/*
 * Carries the body of a reply posted to a comment, with replyId naming an earlier reply when one
 * is being answered. Each field has only a setter, and Gson reads the fields when the request is
 * turned into JSON.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 回复评论请求
 */
public class AppReplayRequestEntity extends BaseRequestEntity {

    /**
     * attachIds is a single String, not a list, so any set of attachment ids travels as one value
     * built by the caller.
     */
    @SerializedName("attachIds")
    private String attachIds;
    @SerializedName("commentId")
    private String commentId;
    @SerializedName("commentType")
    private String commentType;
    @SerializedName("content")
    private String content;
    /**
     * pageSource is a primitive int, so unlike the String fields it is never null and is always
     * serialized, as 0 when its setter was never called.
     */
    @SerializedName("pageSource")
    private int pageSource;
    @SerializedName("replyId")
    private String replyId;

    public void setAttachIds(String attachIds) {
        this.attachIds = attachIds;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentType(String commentType) {
        this.commentType = commentType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public void setReplyId(String replyId) {
        this.replyId = replyId;
    }
}
