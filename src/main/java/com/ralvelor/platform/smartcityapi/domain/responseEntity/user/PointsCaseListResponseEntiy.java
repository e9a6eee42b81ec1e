/*
 * Holds the points detail list. rows lists RowsBean items, each with a point value, a rule name
 * and a time.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 积分明细
 */
public class PointsCaseListResponseEntiy extends BaseResponseEntity {

    @SerializedName("rows")
    private List<RowsBean> rows;

    public List<RowsBean> getRows() {
        return rows;
    }

    public static class RowsBean implements Serializable {

        /**
         * point is text, so summing entries means parsing each one, for example "10" and "5" give
         * 15. A null rows list means the key was absent.
         */
        @SerializedName("point")
        private String point;
        @SerializedName("ruleName")
        private String ruleName;
        @SerializedName("time")
        private String time;

        public String getPoint() {
            return point;
        }

        public String getRuleName() {
            return ruleName;
        }

        public String getTime() {
            return time;
        }
    }
}
