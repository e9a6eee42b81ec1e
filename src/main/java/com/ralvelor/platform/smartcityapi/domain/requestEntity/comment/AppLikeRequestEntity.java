/*
 * Request body for liking or unliking a target, which Gson serializes under the key in each
 * @SerializedName. Callers fill the kind of target, its ID and the operation from the string
 * constants below, plus an integer page source. Nothing in this class checks that the values match
 * those constants.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

public class AppLikeRequestEntity extends BaseRequestEntity {
    /**
     * 评论点赞
     */
    public static final String COMMENTTYPE_COMMENT = "1";
    /**
     * 直播点赞
     */
    public static final String COMMENTTYPE_LIVE = "2";
    /**
     * 直播回放点赞
     */
    public static final String COMMENTTYPE_REPLAY = "3";

    /**
     * 取消点赞
     */
    public static final String OPTYPE_UNLIKE = "0";
    /**
     * 点赞
     */
    public static final String OPTYPE_LIKE = "1";

    /**
     * 从哪儿点的赞
     */
    @SerializedName("pageSource")
    private int pageSource;
    /**
     * Holds one of the COMMENTTYPE_ constants ("1" comment, "2" live, "3" replay). Its setter
     * documents the same three codes.
     */
    @SerializedName("likeType")
    private String likeType;
    /**
     * The meaning of this ID follows likeType: it is a comment ID, a live ID or a replay ID.
     */
    @SerializedName("topicId")
    private String topicId;
    /**
     * 点赞取消
     * 点赞:1
     * 取消点赞:0
     */
    @SerializedName("opType")
    private String opType;

    /**
     * pageSource is a primitive int, so an instance whose setter was never called sends 0. The
     * setter documents only the codes 1 to 8.
     */
    public int getPageSource() {
        return pageSource;
    }

    /**
     * 1.无人直播点赞
     * 2.无人直播回放点赞
     * 3.无人机视景点赞
     * 4.无人机回放点赞
     * 5.统计中心点赞
     * 6.统计中心回放点赞
     * 7.热门资讯点赞
     * 8.热门资讯回放点赞
     */
    public void setPageSource(int pageSource) {
        this.pageSource = pageSource;
    }

    public String getLikeType() {
        return likeType;
    }

    /**
     * 评论类型: 1评论点赞 2直播点赞 3直播回放点赞
     */
    public void setLikeType(String likeType) {
        this.likeType = likeType;
    }

    public String getTopicId() {
        return topicId;
    }

    /**
     * 操作对象ID
     * 评论点赞时 评论ID
     * 直播点赞时 直播ID
     * 直播回放点赞时 直播回放ID
     */
    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public String getOpType() {
        return opType;
    }

    /**
     * Expects OPTYPE_LIKE "1" or OPTYPE_UNLIKE "0". Being a String, any other value is sent
     * unchanged.
     */
    public void setOpType(String opType) {
        this.opType = opType;
    }
}
