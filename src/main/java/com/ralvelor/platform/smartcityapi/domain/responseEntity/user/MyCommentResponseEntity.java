/*
 * Holds one page of a user's comments as parsed by Gson: a total count plus rows. Each row
 * describes one comment, with its content, author, like and reply counts and attachments. Each row
 * also carries a parallel set of fields prefixed with "from" that describe a second, related item:
 * its topic, content, counts, location and attachments. Attachments appear twice for each side, as
 * a raw id string and as a parsed list of URL and id entries. The own and "from" lists use two
 * separate bean types that declare the same keys. All scalar values are Strings, so counts, flags
 * and coordinates arrive as text that callers must parse.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.Gson;
import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class MyCommentResponseEntity extends BaseResponseEntity {

    /**
     * Gson's String handling keeps the text of a JSON number, so 25 arrives as "25" and needs
     * parsing before arithmetic; a missing key leaves null.
     */
    @SerializedName("total")
    private String total;
    /**
     * Null when the key is missing, so check before iterating.
     */
    @SerializedName("rows")
    private List<DataBean> rows;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public List<DataBean> getRows() {
        return rows;
    }

    public void setRows(List<DataBean> rows) {
        this.rows = rows;
    }

    /**
     * Serializable, and so are both attachment bean types held in its lists, so a whole row can go
     * through Java serialization together with its attachments.
     */
    public static class DataBean implements Serializable{

        @SerializedName("id")
        private String id;
        @SerializedName("time")
        private String time;
        @SerializedName("content")
        private String content;
        @SerializedName("headImg")
        private String headImg;
        @SerializedName("nickname")
        private String nickname;
        /**
         * A text flag: a JSON boolean true arrives as "true" and a number 1 as "1", so comparisons
         * must match the exact form the server sends.
         */
        @SerializedName("isLike")
        private String isLike;
        /**
         * Counts are text, so a local change such as adding one like needs a null check and
         * Integer.parseInt, then String.valueOf to store it back.
         */
        @SerializedName("likeNo")
        private String likeNo;
        @SerializedName("replyNo")
        private String replyNo;
        @SerializedName("topicType")
        private String topicType;
        @SerializedName("fromNickname")
        private String fromNickname;
        @SerializedName("fromTopicType")
        private String fromTopicType;
        @SerializedName("fromTopicId")
        private String fromTopicId;
        @SerializedName("fromContent")
        private String fromContent;
        /**
         * Mirrors isLike for the related item, with the same text-flag handling.
         */
        @SerializedName("fromIsLike")
        private String fromIsLike;
        @SerializedName("fromLikeNo")
        private String fromLikeNo;
        @SerializedName("fromReplyNo")
        private String fromReplyNo;
        @SerializedName("fromWatchNo")
        private String fromWatchNo;
        @SerializedName("fromLocation")
        private String fromLocation;
        /**
         * Coordinates are text; Double.parseDouble is needed before any map use, and either value
         * can be null when absent.
         */
        @SerializedName("fromLongitude")
        private String fromLongitude;
        @SerializedName("fromLatitude")
        private String fromLatitude;
        /**
         * Raw id string kept next to fromAttachList; the two are separate fields, and nothing here
         * keeps them in step.
         */
        @SerializedName("fromAttachIds")
        private String fromAttachIds;
        @SerializedName("commentId")
        private String commentId;
        @SerializedName("fromCommentId")
        private String fromCommentId;
        /**
         * Null when absent and empty for an empty array; both cases mean no attachments to show.
         */
        @SerializedName("attachList")
        private List<AttachListBean> attachList;
        @SerializedName("attachIds")
        private String attachIds;
        /**
         * Uses its own bean type, so its entries can't be put into attachList without copying them
         * field by field.
         */
        @SerializedName("fromAttachList")
        private List<FromAttachListBean> fromAttachList;

        public String getCommentId() {
            return commentId;
        }

        public void setCommentId(String commentId) {
            this.commentId = commentId;
        }

        public String getFromCommentId() {
            return fromCommentId;
        }

        public void setFromCommentId(String fromCommentId) {
            this.fromCommentId = fromCommentId;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTopicType() {
            return topicType;
        }

        public void setTopicType(String topicType) {
            this.topicType = topicType;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getHeadImg() {
            return headImg;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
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

        public String getReplyNo() {
            return replyNo;
        }

        public void setReplyNo(String replyNo) {
            this.replyNo = replyNo;
        }

        public String getAttachIds() {
            return attachIds;
        }

        public void setAttachIds(String attachIds) {
            this.attachIds = attachIds;
        }

        public List<AttachListBean> getAttachList() {
            return attachList;
        }

        public void setAttachList(List<AttachListBean> attachList) {
            this.attachList = attachList;
        }

        public String getFromNickname() {
            return fromNickname;
        }

        public void setFromNickname(String fromNickname) {
            this.fromNickname = fromNickname;
        }

        public String getFromTopicType() {
            return fromTopicType;
        }

        public void setFromTopicType(String fromTopicType) {
            this.fromTopicType = fromTopicType;
        }

        public String getFromTopicId() {
            return fromTopicId;
        }

        public void setFromTopicId(String fromTopicId) {
            this.fromTopicId = fromTopicId;
        }

        public String getFromContent() {
            return fromContent;
        }

        public void setFromContent(String fromContent) {
            this.fromContent = fromContent;
        }

        public String getFromIsLike() {
            return fromIsLike;
        }

        public void setFromIsLike(String fromIsLike) {
            this.fromIsLike = fromIsLike;
        }

        public String getFromLikeNo() {
            return fromLikeNo;
        }

        public void setFromLikeNo(String fromLikeNo) {
            this.fromLikeNo = fromLikeNo;
        }

        public String getFromReplyNo() {
            return fromReplyNo;
        }

        public void setFromReplyNo(String fromReplyNo) {
            this.fromReplyNo = fromReplyNo;
        }

        public String getFromWatchNo() {
            return fromWatchNo;
        }

        public void setFromWatchNo(String fromWatchNo) {
            this.fromWatchNo = fromWatchNo;
        }

        public String getFromLocation() {
            return fromLocation;
        }

        public void setFromLocation(String fromLocation) {
            this.fromLocation = fromLocation;
        }

        public String getFromLongitude() {
            return fromLongitude;
        }

        public void setFromLongitude(String fromLongitude) {
            this.fromLongitude = fromLongitude;
        }

        public String getFromLatitude() {
            return fromLatitude;
        }

        public void setFromLatitude(String fromLatitude) {
            this.fromLatitude = fromLatitude;
        }

        public String getFromAttachIds() {
            return fromAttachIds;
        }

        public void setFromAttachIds(String fromAttachIds) {
            this.fromAttachIds = fromAttachIds;
        }


        public List<FromAttachListBean> getFromAttachList() {
            return fromAttachList;
        }

        public void setFromAttachList(List<FromAttachListBean> fromAttachList) {
            this.fromAttachList = fromAttachList;
        }


        /**
         * One attachment of the row's own content: a large and a small URL, an id and a path.
         */
        public static class AttachListBean implements Serializable {

            @SerializedName("bigAttachUrl")
            private String bigAttachUrl;
            @SerializedName("smallAttachUrl")
            private String smallAttachUrl;
            @SerializedName("attachId")
            private String attachId;
            @SerializedName("realPath")
            private String realPath;

            public String getBigAttachUrl() {
                return bigAttachUrl;
            }

            public void setBigAttachUrl(String bigAttachUrl) {
                this.bigAttachUrl = bigAttachUrl;
            }

            public String getSmallAttachUrl() {
                return smallAttachUrl;
            }

            public void setSmallAttachUrl(String smallAttachUrl) {
                this.smallAttachUrl = smallAttachUrl;
            }

            public String getAttachId() {
                return attachId;
            }

            public void setAttachId(String attachId) {
                this.attachId = attachId;
            }

            public String getRealPath() {
                return realPath;
            }

            public void setRealPath(String realPath) {
                this.realPath = realPath;
            }

            /**
             * Creates a fresh default Gson on each call, so adapters or naming policies set up
             * elsewhere do not apply. Malformed JSON throws JsonSyntaxException, and a JSON null
             * literal returns null.
             */
            public static AttachListBean objectFromData(String str) {

                return new Gson().fromJson(str, AttachListBean.class);
            }
        }
        /**
         * Declares the same keys as AttachListBean, but as a distinct type it can't be assigned to
         * or from one.
         */
        public static class FromAttachListBean implements Serializable {

            @SerializedName("bigAttachUrl")
            private String bigAttachUrl;
            @SerializedName("smallAttachUrl")
            private String smallAttachUrl;
            @SerializedName("attachId")
            private String attachId;
            @SerializedName("realPath")
            private String realPath;

            public String getBigAttachUrl() {
                return bigAttachUrl;
            }

            public void setBigAttachUrl(String bigAttachUrl) {
                this.bigAttachUrl = bigAttachUrl;
            }

            public String getSmallAttachUrl() {
                return smallAttachUrl;
            }

            public void setSmallAttachUrl(String smallAttachUrl) {
                this.smallAttachUrl = smallAttachUrl;
            }

            public String getAttachId() {
                return attachId;
            }

            public void setAttachId(String attachId) {
                this.attachId = attachId;
            }

            public String getRealPath() {
                return realPath;
            }

            public void setRealPath(String realPath) {
                this.realPath = realPath;
            }

            /**
             * Parses one entry with a new default Gson, like AttachListBean.objectFromData, but
             * yields this type.
             */
            public static FromAttachListBean objectFromData(String str) {

                return new Gson().fromJson(str, FromAttachListBean.class);
            }
        }
    }
}
