/*
 * Request body for listing or acting on the user's comments and likes. Every value, page and limit
 * included, is a String, so a caller formats numbers itself, for example "1" and "10". The fields
 * are write-only: setters fill them, and Gson emits each under its @SerializedName key.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

import java.util.List;

/**
 * 我的评论/点赞请求
 */
public class CommentLikeRequestEntity extends BaseRequestEntity {

    /**
     * Holds items of this same class, so each nested item is written with the same keys; if never
     * set, it stays null.
     */
    @SerializedName("data")
    private List<CommentLikeRequestEntity> data;
    @SerializedName("id")
    private String id;
    @SerializedName("likeType")
    private String likeType;
    @SerializedName("limit")
    private String limit;
    @SerializedName("opType")
    private String opType;
    @SerializedName("page")
    private String page;
    @SerializedName("topicType")
    private String topicType;

    public void setData(List<CommentLikeRequestEntity> data) {
        this.data = data;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public void setOpType(String opType) {
        this.opType = opType;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public void setTopicType(String topicType) {
        this.topicType = topicType;
    }
}
