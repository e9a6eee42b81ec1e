/*
 * Holds a user's points summary: ids, current and overall points, points gained today, a status,
 * monthly and overall rank, and a people count. No field carries @SerializedName, so a Gson parse
 * matches JSON keys to field names under its naming policy. Renaming a field therefore silently
 * stops it from being filled. Every value is a String, so numbers arrive as text.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;

public class UserPointsResponseEntiy extends BaseResponseEntity implements Serializable {

    private String id;
    private String userId;
    private String point;
    private String pointOverall;
    private String todayGetPoint;
    private String status;
    /**
     * Ranks and totalPeople are text. For example, rank 3 among 120 people arrives as "3" and
     * "120", and both must be parsed before working out 3 / 120 = 2.5%. A null in either one needs
     * handling before parsing.
     */
    private String rankMonth;
    private String rankOverall;
    private String totalPeople;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getPoint() {
        return point;
    }

    public void setPoint(String point) {
        this.point = point;
    }

    public String getPointOverall() {
        return pointOverall;
    }

    public void setPointOverall(String pointOverall) {
        this.pointOverall = pointOverall;
    }

    public String getTodayGetPoint() {
        return todayGetPoint;
    }

    public void setTodayGetPoint(String todayGetPoint) {
        this.todayGetPoint = todayGetPoint;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRankMonth() {
        return rankMonth;
    }

    public void setRankMonth(String rankMonth) {
        this.rankMonth = rankMonth;
    }

    public String getRankOverall() {
        return rankOverall;
    }

    public void setRankOverall(String rankOverall) {
        this.rankOverall = rankOverall;
    }

    public String getTotalPeople() {
        return totalPeople;
    }

    public void setTotalPeople(String totalPeople) {
        this.totalPeople = totalPeople;
    }
}
