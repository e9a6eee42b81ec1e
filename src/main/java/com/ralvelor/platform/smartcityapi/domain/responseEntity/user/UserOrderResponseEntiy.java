/*
 * Holds the appointment list. rows is a count sent as text and data holds the DataBean items, each
 * with an address, date, time, week and a name.
 */
package com.ralvelor.platform.smartcityapi.domain.responseEntity.user;

import com.google.gson.annotations.SerializedName;
import com.ralvelor.platform.smartcityapi.domain.base.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 预约列表
 * rows is the count as text; callers parse it.
 */
public class UserOrderResponseEntiy extends BaseResponseEntity {

    /**
     * Parse rows before comparing it with data.size(). The two come from different keys and need
     * not match.
     */
    @SerializedName("rows")
    private String rows;
    @SerializedName("data")
    private List<DataBean> data;

    public String getRows() {
        return rows;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {

        /**
         * Date, time and week are separate strings, so showing one appointment means joining them,
         * for example orderdate, orderweek and ordertime side by side.
         */
        @SerializedName("orderaddress")
        private String orderaddress;
        @SerializedName("orderdate")
        private String orderdate;
        @SerializedName("ordertime")
        private String ordertime;
        @SerializedName("orderweek")
        private String orderweek;
        @SerializedName("pr_name")
        private String pr_name;

        public String getOrderaddress() {
            return orderaddress;
        }

        public String getOrderdate() {
            return orderdate;
        }

        public String getOrdertime() {
            return ordertime;
        }

        public String getOrderweek() {
            return orderweek;
        }

        public String getPr_name() {
            return pr_name;
        }
    }
}
