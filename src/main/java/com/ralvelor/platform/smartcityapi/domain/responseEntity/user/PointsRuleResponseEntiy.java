/*
 * Holds a points-rule response: a total plus two lists of AppBean, read from pointRuleList and
 * pointConsumeList. Gson fills them, and callers read them through plain getters.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;
import com.ralvelor.platform.smartcityapi.domain.responseEntity.home.AppBean;

import java.io.Serializable;
import java.util.List;

public class PointsRuleResponseEntiy extends BaseResponseEntity implements Serializable {

    /**
     * Has no annotation, so Gson matches it by field name under its naming policy; as an int it
     * stays 0 when the key is missing.
     */
    private int total;

    @SerializedName("pointRuleList")
    private List<AppBean> pointRuleList;

    @SerializedName("pointConsumeList")
    private List<AppBean> pointConsumeList;


    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
    public List<AppBean> getPointRuleList() {
        return pointRuleList;
    }

    public void setPointRuleList(List<AppBean> pointRuleList) {
        this.pointRuleList = pointRuleList;
    }

    public List<AppBean> getPointConsumeList() {
        return pointConsumeList;
    }

    public void setPointConsumeList(List<AppBean> pointConsumeList) {
        this.pointConsumeList = pointConsumeList;
    }
}
