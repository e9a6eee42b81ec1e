/*
 * Summary of an app's comment page: description, contact phone, score and two counts. The counts
 * commentNo and userNo are Strings, so a caller parses them before any arithmetic.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.comment;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 应用评论概况
 */
public class AppCommentInfoResponseEntity extends BaseResponseEntity {

    @SerializedName("appDesc")
    private String appDesc;
    @SerializedName("appPhone")
    private String appPhone;
    /**
     * The one numeric field: a missing or null score leaves it at 0.0, so a real score of 0 cannot
     * be told apart from no score.
     */
    @SerializedName("appScore")
    private float appScore;
    @SerializedName("commentNo")
    private String commentNo;
    @SerializedName("userNo")
    private String userNo;

    public String getAppDesc() {
        return appDesc;
    }

    public String getAppPhone() {
        return appPhone;
    }

    public float getAppScore() {
        return appScore;
    }

    public String getCommentNo() {
        return commentNo;
    }

    public String getUserNo() {
        return userNo;
    }
}
