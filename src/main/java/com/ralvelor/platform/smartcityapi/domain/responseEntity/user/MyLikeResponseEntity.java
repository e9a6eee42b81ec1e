/*
 * Holds the items the user liked. rows lists DataBean items, each with attachments, content,
 * author, location, time, counters, the like flag, and a topic id and type. Gson fills the fields
 * from the annotated keys. isLike, likeNo and replyNo also have setters so code can update a
 * listed item in place, while the rest stay read-only.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.set.FileUploadResponseEntiy;

import java.io.Serializable;
import java.util.List;

/**
 * 我的点赞
 */
public class MyLikeResponseEntity extends BaseResponseEntity {

    @SerializedName("rows")
    private List<DataBean> rows;

    public List<DataBean> getRows() {
        return rows;
    }

    public static class DataBean implements Serializable {

        /** The attachments, each with the keys of an upload's answer. */
        @SerializedName("attachList")
        private List<FileUploadResponseEntiy> attachList;
        /**
         * commentId, id and topicId are separate strings. Code that opens an item must pick the
         * one it needs, and any of them is null when its key is absent.
         */
        @SerializedName("commentId")
        private String commentId;
        @SerializedName("content")
        private String content;
        @SerializedName("headImg")
        private String headImg;
        @SerializedName("id")
        private String id;
        /**
         * The key here is isLike, unlike the isLiske key in the RowsBean of TakePicResponseEntiy.
         */
        @SerializedName("isLike")
        private String isLike;
        @SerializedName("likeNo")
        private String likeNo;
        @SerializedName("location")
        private String location;
        @SerializedName("nickname")
        private String nickname;
        @SerializedName("replyNo")
        private String replyNo;
        @SerializedName("time")
        private String time;
        @SerializedName("topicId")
        private String topicId;
        @SerializedName("topicType")
        private String topicType;

        public List<FileUploadResponseEntiy> getAttachList() {
            return attachList;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getContent() {
            return content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public String getId() {
            return id;
        }

        public String getIsLike() {
            return isLike;
        }

        /**
         * Setting isLike does not change likeNo. A caller changing a like sets both, for example
         * likeNo "7" becomes "8" as text.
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

        public String getLocation() {
            return location;
        }

        public String getNickname() {
            return nickname;
        }

        public String getReplyNo() {
            return replyNo;
        }

        /**
         * replyNo is a string count like likeNo. Update it by parsing, adding and writing the text
         * back.
         */
        public void setReplyNo(String replyNo) {
            this.replyNo = replyNo;
        }

        public String getTime() {
            return time;
        }

        public String getTopicId() {
            return topicId;
        }

        public String getTopicType() {
            return topicType;
        }
    }
}
