package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

/**
 * 积分排行榜项
 * The fields are public and the class is not final: MultileJifenSortItem in the app extends it
 * and reads them directly.
 */
public class PointsRankListResponseEntiy extends BaseResponseEntity {

    @SerializedName("headImg")
    public String headImg;
    @SerializedName("nickName")
    public String nickName;
    @SerializedName("point")
    public String point;
    @SerializedName("top")
    public String top;

    public String getNickName() {
        return nickName;
    }

    public String getPoint() {
        return point;
    }

    public String getTop() {
        return top;
    }
}
