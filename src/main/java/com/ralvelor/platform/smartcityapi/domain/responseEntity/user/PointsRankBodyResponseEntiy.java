/*
 * Holds the user's overall points and overall rank, both strings read through getters once Gson
 * fills them.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 积分排名
 */
public class PointsRankBodyResponseEntiy extends BaseResponseEntity {

    @SerializedName("pointOverall")
    private String pointOverall;
    /**
     * rankOverall is text, so parse it before comparing ranks as numbers.
     */
    @SerializedName("rankOverall")
    private String rankOverall;

    public String getPointOverall() {
        return pointOverall;
    }

    public String getRankOverall() {
        return rankOverall;
    }
}
