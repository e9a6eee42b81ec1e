/*
 * Parsed page of replies, one RowsBean per reply, with its text, the text it answers (fromContent,
 * fromNickname), author details, like state and attachments. getRows and the other getters hand
 * back the stored objects themselves, so changes to a returned list show in the entity.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;

import java.io.Serializable;
import java.util.List;

/**
 * 回复列表
 */
public class AppReplayListResponseEntity extends BaseResponseEntity {

    /**
     * Null when the reply has no "rows" key; an empty JSON array gives an empty list instead.
     */
    @SerializedName("rows")
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * Serializable, so a row can be passed on whole. Serializing it also writes each attachList
     * element, so those elements must be serializable too.
     */
    public static class RowsBean implements Serializable {

        /** The attachments, each with the keys of an upload's answer. */
        @SerializedName("attachList")
        private List<FileUploadResponseEntiy> attachList;
        @SerializedName("content")
        private String content;
        @SerializedName("fromContent")
        private String fromContent;
        @SerializedName("fromNickname")
        private String fromNickname;
        @SerializedName("headImg")
        private String headImg;
        @SerializedName("isLike")
        private String isLike;
        @SerializedName("likeNo")
        private String likeNo;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("replyId")
        private String replyId;
        @SerializedName("replyTime")
        private String replyTime;

        public List<FileUploadResponseEntiy> getAttachList() {
            return attachList;
        }

        public String getContent() {
            return content;
        }

        public String getFromContent() {
            return fromContent;
        }

        public String getFromNickname() {
            return fromNickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getIsLike() {
            return isLike;
        }

        /**
         * isLike and likeNo are the only row fields with setters, so they are the only ones a
         * caller can change after parsing. Both are Strings, and a caller that changes one must
         * update the other itself.
         */
        public void setIsLike(String isLike) {
            this.isLike = isLike;
        }

        public String getLikeNo() {
            return likeNo;
        }

        public void setLikeNo(String likeNo) {
            this.likeNo = likeNo;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReplyId() {
            return replyId;
        }

        public String getReplyTime() {
            return replyTime;
        }
    }
}
