/*
 * Models a list of snapshot posts, where rows holds RowsBean items. Each item has the author,
 * text, location, audit state, counters, attachments and a list of hot comments. Gson fills
 * everything from the annotated keys, and a list stays null, not empty, when its key is absent.
 * Counters, like flags and the audit state are all strings. RowsBean and HotCommentList have
 * setters for them, so code can change a parsed item in place instead of fetching it again.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.set;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 随手拍列表
 * RowsBean is also the result of takePicAnyway/detail.
 */
public class TakePicResponseEntiy extends BaseResponseEntity {

    @SerializedName("rows")
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    /**
     * RowsBean is Serializable so a post can go through Java serialization. That needs its field
     * types to be serializable too, which is why HotCommentList implements the interface as well.
     */
    public static class RowsBean implements Serializable {

        @SerializedName("id")
        private String id;
        @SerializedName("userId")
        private String userId;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("headImg")
        private String headImg;
        @SerializedName("time")
        private String time;
        @SerializedName("content")
        private String content;
        @SerializedName("location")
        private String location;
        @SerializedName("auditStatus")
        private String auditStatus;
        /**
         * The key here is spelled isLiske, while HotCommentList reads isLike. Each annotation must
         * match the key the JSON actually uses, or Gson leaves the field null.
         */
        @SerializedName("isLiske")
        private String isLiske;
        /**
         * likeNo, replyNo and watchNo are counts held as text. Code that bumps one must parse it,
         * add, and write the string back through its setter, for example "4" becomes "5".
         */
        @SerializedName("likeNo")
        private String likeNo;
        @SerializedName("replyNo")
        private String replyNo;
        @SerializedName("watchNo")
        private String watchNo;
        /** The attachments, each with the keys of an upload's answer. */
        @SerializedName("attachList")
        private List<FileUploadResponseEntiy> attachList;
        @SerializedName("hotCommentList")
        private List<HotCommentList> hotCommentList;

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getNickname() {
            return nickname;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getTime() {
            return time;
        }

        public String getContent() {
            return content;
        }

        public String getLocation() {
            return location;
        }

        public String getAuditStatus() {
            return auditStatus;
        }

        /**
         * Lets code overwrite the audit state on a parsed post without a new request.
         */
        public void setAuditStatus(String auditStatus) {
            this.auditStatus = auditStatus;
        }

        public String getIsLiske() {
            return isLiske;
        }

        public void setIsLiske(String isLiske) {
            this.isLiske = isLiske;
        }

        public String getLikeNo() {
            return likeNo;
        }

        public void setLikeNo(String likeNo) {
            this.likeNo = likeNo;
        }

        public String getReplyNo() {
            return replyNo;
        }

        public void setReplyNo(String replyNo) {
            this.replyNo = replyNo;
        }

        public String getWatchNo() {
            return watchNo;
        }

        public void setWatchNo(String watchNo) {
            this.watchNo = watchNo;
        }

        public List<FileUploadResponseEntiy> getAttachList() {
            return attachList;
        }

        public List<HotCommentList> getHotCommentList() {
            return hotCommentList;
        }

        /**
         * One hot comment under a post. Its like flag and like count can be set in place, and the
         * other fields are read-only.
         */
        public static class HotCommentList implements Serializable {

            @SerializedName("commentId")
            private String commentId;
            @SerializedName("content")
            private String content;
            /**
             * isLike and likeNo are separate strings, so changing a like means rewriting both, for
             * example likeNo "3" becomes "4".
             */
            @SerializedName("isLike")
            private String isLike;
            @SerializedName("likeNo")
            private String likeNo;
            @SerializedName("nickname")
            private String nickname;

            public String getCommentId() {
                return commentId;
            }

            public String getContent() {
                return content;
            }

            public String getIsLike() {
                return isLike;
            }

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
        }
    }
}
