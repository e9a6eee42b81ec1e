/*
 * Builds points queries and points changes for a user. The type field takes values from one of two
 * sets of constants, and limit and page carry paging. A pointRuleId, or a pointCase and code, say
 * what the points are for.
 */
package com.ralvelor.platform.smartcityapi.domain.requestEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseRequestEntity;

/**
 * 积分请求
 */

public class PointsRequestEntity extends BaseRequestEntity {
    /**
     * 赚取积分
     */
    public static final String TYPE_POINT_ADD = "0";
    /**
     * 消费积分
     */
    public static final String TYPE_POINT_DEL = "1";
    /**
     * 只要剩余积分
     */
    public static final String TYPE_MONEH = "1";
    /**
     * 要总积分
     */
    public static final String TYPE_OVERALL = "2";
    /**
     * 用户id
     */
    @SerializedName("userId")
    private String userId;
    /**
     * Uses either TYPE_POINT_ADD/TYPE_POINT_DEL for a points change or TYPE_MONEH/TYPE_OVERALL for
     * a total. Both TYPE_POINT_DEL and TYPE_MONEH equal "1", so the same value means "spend" or
     * "remaining only" depending on the request it is sent with.
     */
    @SerializedName("type")
    private String type;
    /**
     * Paging values are kept as strings, for example limit "10" with page "1", and are sent
     * without any check.
     */
    @SerializedName("limit")
    private String limit;
    @SerializedName("page")
    private String page;
    @SerializedName("pointCase")
    private String pointCase;
    /**
     * Sent under the key code, next to pointCase, with no check on either one.
     */
    @SerializedName("code")
    private String code;

/** 有积分规则id 添加积分*/
    @SerializedName("pointRuleId")
    private String pointRuleId;

    /**
     * If set, points are added under the rule with this id, as the field comment says.
     */
    public String getPointRuleId() {
        return pointRuleId;
    }

    public void setPointRuleId(String pointRuleId) {
        this.pointRuleId = pointRuleId;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getPointCase() {
        return pointCase;
    }

    public void setPointCase(String pointCase) {
        this.pointCase = pointCase;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getLimit() {
        return limit;
    }

    public void setLimit(String limit) {
        this.limit = limit;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }
}
